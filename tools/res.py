#!/usr/bin/env python3
"""Resource step of the build (generate-sources): Debian's aapt makes R and the resource APK.

Usage: res.py BASEDIR AAR_LIST TARGET SOURCE_ROOT...
  AAR_LIST: the AARs (dependency:build-classpath output, ':'-separated paths).
Unpacks each AAR's res/ in dependency order (users before what they use), rewrites the few
constructs aapt 29 rejects, runs aapt on src/main/res (with public.xml ids kept) plus all of
them, writes R.java for the packages the code reads and for every AAR (its R.txt names),
compiles them into TARGET/r-classes (copied into TARGET/classes), writes TARGET/resources.ap_
and Robolectric's TARGET/test-classes/com/android/tools/test_config.properties (the same
manifest and table).
Navigation graphs (src/main/res/navigation, a folder aapt 29 rejects) are compiled as xml
resources: src/main/res is staged into TARGET/app-res with navigation/NAME.xml as xml/NAME.xml and
every @navigation/ reference as @xml/, and each R gets a navigation class with the same ids.
While no source root holds the manifest's Application class, both get a copy of the manifest
without it (Robolectric then boots android.app.Application).
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R the code reads (besides the manifest's own).
CODE_PACKAGES = '''com.google.android.gms.internal.wear_companion com.torsazo.companion.at
com.torsazo.companion.aw.watchfacecenter com.torsazo.companion.aw.wear3.watchface
com.torsazo.companion.settings com.torsazo.companion.sleep.music com.torsazo.health.connect.step
com.torsazo.setup com.torsazo.setup.custom com.torsazo.setup.exit com.torsazo.w3tiles
com.torsazo.wear.common companion googlepay health res resources setupres setupstrings sleep
sleepresources yi'''.split()

base, aar_list, target = sys.argv[1:4]
res_dir = os.path.join(base, 'src/main/res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
text = open(manifest).read()
own_package = re.search(r'package="([^"]+)"', text).group(1)
app = re.search(r'<application[^>]*?android:name="([^"]+)"', text)
if app:
    package, _, name = app.group(1).rpartition('.')
    dirs = [os.path.join(root, *package.split('.')) for root in sys.argv[4:]]
    if not any(re.search(r'\b(class|object)\s+%s\b' % name, open(os.path.join(d, f)).read())
               for d in dirs if os.path.isdir(d) for f in os.listdir(d)
               if f.endswith(('.kt', '.java'))):
        manifest = os.path.join(target, 'manifest', 'AndroidManifest.xml')
        os.makedirs(os.path.dirname(manifest), exist_ok=True)
        open(manifest, 'w').write(text.replace(app.group(0), app.group(0).replace(
            'android:name="%s"' % app.group(1), '')))
assets = os.path.join(base, 'src/main/assets')
aars = [p for p in open(aar_list).read().strip().split(os.pathsep) if p.endswith('.aar')]


def key(path):  # groupId:artifactId from the repository path .../group/artifact/version/file
    parts = path.split(os.sep)
    i = parts.index('repository') if 'repository' in parts else len(parts) - 4
    return '.'.join(parts[i + 1:-3]) + ':' + parts[-3]


def dependency_order(paths):
    """Users before the libraries they use (aapt: the first -S wins)."""
    by_key = {key(p): p for p in sorted(paths)}
    deps = {}
    for k, p in by_key.items():
        pom = p[:-4] + '.pom'
        text = open(pom).read() if os.path.exists(pom) else ''
        deps[k] = [g + ':' + a for g, a in re.findall(
            r'<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', text)]
    done, order = set(), []

    def visit(k):
        if k in done:
            return
        done.add(k)
        for d in deps.get(k, []):
            if d in by_key:
                visit(d)
        order.append(by_key[k])
    for k in by_key:
        visit(k)
    return order[::-1]


def stamp(paths):
    h = hashlib.sha1(open(__file__, 'rb').read())
    for top in filter(os.path.exists, paths):
        for root, _, files in os.walk(top) if os.path.isdir(top) else [('', [], [top])]:
            for f in sorted(files):
                p = os.path.join(root, f)
                h.update(('%s %d %d\n' % (p, os.path.getsize(p), os.path.getmtime(p))).encode())
    return h.hexdigest()


gen = os.path.join(target, 'generated-sources/r')
apk = os.path.join(target, 'resources.ap_')
stamp_file = os.path.join(target, 'res.stamp')
digest = stamp([res_dir, os.path.join(base, 'src/main/AndroidManifest.xml'), assets, aar_list] + aars) + manifest
if os.path.exists(stamp_file) and open(stamp_file).read() == digest and os.path.exists(apk) \
        and os.path.exists(os.path.join(target, 'classes', *own_package.split('.'), 'R.class')):
    sys.exit(0)

# Unpack and rewrite the AARs' resources.
work = os.path.join(target, 'aar-res')
shutil.rmtree(work, ignore_errors=True)
libs = []  # (package, res dir, R.txt text)
macros = {}
unpacked = []
for path in dependency_order(aars):
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        # aapt's framework is API 29: folders for newer levels (-v30 and up) stay out.
        entries = [n for n in names if n.startswith('res/') and not n.endswith('/')
                   and not re.search(r'-v(3\d|[4-9]\d)/', n)]
        out = os.path.join(work, key(path).replace(':', '_'))
        files = {n: z.read(n) for n in entries}
    libs.append((package, os.path.join(out, 'res') if files else None, rtxt))
    for n, data in files.items():
        if n.endswith('.xml') and n.startswith('res/values'):
            text = data.decode()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value.strip()
    unpacked.append((out, files))


def rewrite(name, text):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    # aapt 29 knows no <id> tag: the same as <item type="id">.
    text = re.sub(r'<id name=("[^"]+")\s*/>', r'<item type="id" name=\1/>', text)
    # android:lStar (API 31) is unknown to aapt 29: attribute values are dropped; the styleable
    # entry becomes a local attr of the same field name (Styleable_android_lStar).
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    if '<attr name="android:lStar"' in text:
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>', )
        text = text.replace('<resources>', '<resources><attr name="android_lStar" format="float"/>', 1)
    # A framework attr is not redefined (constraintlayout gives android:translationX a format).
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # A dimen in percent is a fraction item for aapt 29 (material).
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # aapt 29 takes no forward reference to an id that the layout declares later.
    if '/layout' in name:
        text = text.replace('"@id/', '"@+id/')
    # An attr listed twice in one declare-styleable (constraintlayout): keep the first.
    def dedupe(m):
        seen = set()
        def once(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"[^>]*?(/>|>.*?</attr>)', once, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


for out, files in unpacked:
    for n, data in files.items():
        if n.endswith('.xml'):
            data = rewrite(n, data.decode()).encode()
        dest = os.path.join(out, n)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, 'wb').write(data)

# src/main/res staged for aapt: navigation graphs become xml resources (aapt 29 knows no
# navigation type; NavInflater reads any XML resource), @navigation/ references become @xml/.
app_res = os.path.join(target, 'app-res')
shutil.rmtree(app_res, ignore_errors=True)
graphs = []
for root, _, files in os.walk(res_dir):
    for f in files:
        folder = os.path.relpath(root, res_dir)
        if folder == 'navigation':
            if os.path.exists(os.path.join(res_dir, 'xml', f)):
                sys.exit('navigation/%s and xml/%s share a name' % (f, f))
            graphs.append(f.rsplit('.', 1)[0])
            folder = 'xml'
        data = open(os.path.join(root, f), 'rb').read()
        if f.endswith('.xml'):
            data = data.replace(b'@navigation/', b'@xml/')
        os.makedirs(os.path.join(app_res, folder), exist_ok=True)
        open(os.path.join(app_res, folder, f), 'wb').write(data)

# aapt: R.java for the manifest's package and the code's packages, R.txt, the resource APK.
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest, '-I', FRAMEWORK,
       '-J', gen, '--output-text-symbols', gen, '-F', apk,
       '--extra-packages', ':'.join(CODE_PACKAGES), '-S', app_res]
for _, lib_res, _ in libs:
    if lib_res:
        cmd += ['-S', lib_res]
if os.path.isdir(assets):
    cmd += ['-A', assets]
r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
if r.returncode:
    sys.exit('aapt failed:\n' + r.stdout)

table = {}
for line in open(os.path.join(gen, 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    table[(typ, name)] = (kind, value)
# R.navigation: the graphs' xml ids, in every R that aapt wrote.
if graphs:
    nav = '  public static final class navigation {\n%s\n  }\n' % '\n'.join(
        '    public static int %s = %s;' % (g, table[('xml', g)][1]) for g in sorted(graphs))
    for root, _, fs in os.walk(gen):
        if 'R.java' in fs:
            p = os.path.join(root, 'R.java')
            text = open(p).read()
            open(p, 'w').write(text[:text.rindex('}')] + nav + '}\n')
# Each AAR's R: the names of its R.txt, with the values of this table. Like aapt's R for the code
# (--non-constant-id) the ids are not constants: no code switches on them, and no class keeps an
# id inlined from an earlier table when resources change.
names_by_package = {}  # AARs that share a package share its R
for package, _, rtxt in libs:
    if package not in CODE_PACKAGES:
        names = names_by_package.setdefault(package, {})
        for line in rtxt.splitlines():
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in table:
                names.setdefault(parts[1], {})[parts[2]] = True
for package, types in names_by_package.items():
    body = []
    for typ, names in sorted(types.items()):
        body.append('  public static final class %s {' % typ)
        for n in names:
            kind, value = table[(typ, n)]
            body.append('    public static %s%s %s = %s;' % ('final ' if kind == 'int[]' else '', kind, n,
                                                        value.replace('{ ', '{').replace(' }', '}')))
        body.append('  }')
    d = os.path.join(gen, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(
        'package %s;\n\npublic final class R {\n%s\n}\n' % (package, '\n'.join(body)))

sources = [os.path.join(root, f) for root, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
r_classes = os.path.join(target, 'r-classes')
shutil.rmtree(r_classes, ignore_errors=True)
r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', r_classes] + sources,
                   stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
if r.returncode:
    sys.exit('javac of R failed:\n' + r.stdout[-5000:])
shutil.copytree(r_classes, os.path.join(target, 'classes'), dirs_exist_ok=True)

props = os.path.join(target, 'test-classes/com/android/tools/test_config.properties')
os.makedirs(os.path.dirname(props), exist_ok=True)
with open(props, 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (manifest, os.path.abspath(apk)))
    if os.path.isdir(assets):
        f.write('android_merged_assets=%s\n' % assets)
open(stamp_file, 'w').write(digest)
