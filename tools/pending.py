#!/usr/bin/env python3
"""Refill pending/<part>.txt: the first-commit files under src/main/java that do not compile yet.

Starts from every file under src/main/java (pending ones included), compiles with kotlinc, then
javac, on the class path Maven computes, moves each first-commit file with an error to pending and
repeats until the rest compiles. Files that were in the build before and fail now are reported as
regressions (exit 1, lists left as they were unless --force). Needs ../shared/inventory/parts.tsv
and one earlier `mvn compile` (for the compiler jars). Usage: python3 tools/pending.py [--force]
"""
import os, re, shutil, subprocess, sys
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
SRC = ROOT / "src/main/java"
WORK = ROOT / "target/pending-work"
M2 = Path(os.environ.get("MAVEN_REPO", Path.home() / ".m2/repository"))
KOTLIN = re.search(r"<kotlin.version>(.*?)<", (ROOT / "pom.xml").read_text()).group(1)
COMPILER_JARS = [  # kotlin-compiler and what its POM needs
    f"org/jetbrains/kotlin/kotlin-compiler/{KOTLIN}/kotlin-compiler-{KOTLIN}.jar",
    f"org/jetbrains/kotlin/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar",
    f"org/jetbrains/kotlin/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar",
    "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
    "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
    "org/jetbrains/annotations/13.0/annotations-13.0.jar",
]
KT_ERR = re.compile(r"^([^\s:][^:\n]*\.(?:kt|java)):\d+:\d+: error: (.*)$", re.M)
JAVA_ERR = re.compile(r"^([^\s:][^:\n]*\.java):\d+: error: (.*)$", re.M)
NUMBERED = re.compile(r"^(.*/[^/.]+)\.\d+\.(kt|java)$")


def run(cmd, log):
    with open(WORK / log, "w") as out:
        rc = subprocess.run(cmd, stdout=out, stderr=subprocess.STDOUT, cwd=ROOT).returncode
    return rc, (WORK / log).read_text(errors="replace")


def maven_classpath():
    args = ["mvn", "-B", "-q", "-Dstyle.color=never", "process-resources", "dependency:build-classpath",
            "-DincludeScope=compile", f"-Dmdep.outputFile={WORK}/cp.txt"]
    if run(args[:2] + ["-o"] + args[2:], "mvn.log")[0] and run(args, "mvn.log")[0]:
        sys.exit(f"mvn failed: see {WORK}/mvn.log")
    jars = (WORK / "cp.txt").read_text().strip().split(os.pathsep)
    return [str(ROOT / "target/aar-classes"), str(ROOT / "target/r-classes")] + jars


def extra_roots():
    roots = [ROOT / "stubs"]
    gen = ROOT / "target/generated-sources"
    if gen.is_dir():
        roots += [d for d in sorted(gen.iterdir()) if d.is_dir() and "annotations" not in d.name]
    return [str(r) for r in roots]


def link_tree(files):
    tree = WORK / "src"
    shutil.rmtree(tree, ignore_errors=True)
    for f in files:
        dest = tree / f
        dest.parent.mkdir(parents=True, exist_ok=True)
        os.link(SRC / f, dest)
    return tree


def blame(errors, tree, built):
    """Map compiler errors to files under src/main/java; a clash with a numbered twin blames the twin."""
    bad, other = set(), set()
    prefix = str(tree) + "/"
    for path, msg in errors:
        path = os.path.normpath(os.path.join(ROOT, path))
        if not path.startswith(prefix):
            other.add(path)
            continue
        f = path[len(prefix):]
        if re.search(r"redeclaration|duplicate class|conflicting overloads", msg, re.I):
            twins = [g for g in built if (m := NUMBERED.match(g)) and m.group(1) == f.rsplit(".", 1)[0]]
            if twins and not NUMBERED.match(f):
                bad.update(twins)
                continue
        bad.add(f)
    return bad, other


def compile_once(files, cp):
    tree = link_tree(files)
    roots = [str(tree)] + extra_roots()
    kout, jout = WORK / "kotlin-classes", WORK / "java-classes"
    for d in (kout, jout):
        shutil.rmtree(d, ignore_errors=True)
        d.mkdir(parents=True)
    (WORK / "kotlinc.args").write_text("\n".join(
        ["-d", str(kout), "-classpath", os.pathsep.join(cp), "-jvm-target", "17", "-no-stdlib",
         "-no-reflect", "-module-name", "companion", "-nowarn"] + roots) + "\n")
    rc, text = run(["java", "-Xmx3g", "-cp", os.pathsep.join(str(M2 / j) for j in COMPILER_JARS),
                "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", f"@{WORK}/kotlinc.args"], "kotlinc.log")
    errors = KT_ERR.findall(text)
    if rc and not errors:
        sys.exit(f"kotlinc failed with no file to blame: see {WORK}/kotlinc.log")
    if errors:
        return blame(errors, tree, files), "kotlinc"
    java = sorted(str(p) for r in roots for p in Path(r).rglob("*.java"))
    lombok = [j for j in cp if "/lombok/" in j]
    (WORK / "javac.args").write_text("\n".join(
        ["-d", str(jout), "-cp", os.pathsep.join([str(kout)] + cp), "-source", "17", "-target", "17",
         "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000", "-processorpath", ":".join(lombok),
         "-sourcepath", os.pathsep.join(roots)] + java) + "\n")
    rc, text = run(["javac", "-J-Xmx3g", f"@{WORK}/javac.args"], "javac.log")
    errors = JAVA_ERR.findall(text)
    if rc and not errors:
        sys.exit(f"javac failed with no file to blame: see {WORK}/javac.log")
    return blame(errors, tree, files), "javac"


def main():
    force = "--force" in sys.argv
    parts_tsv = ROOT.parent / "shared/inventory/parts.tsv"
    part_of = dict(l.split("\t") for l in parts_tsv.read_text().splitlines()[1:])
    part_of = {f: p.strip() for f, p in part_of.items()}
    parts = sorted(set(part_of.values()))
    every = sorted(str(p.relative_to(SRC)) for p in SRC.rglob("*") if p.suffix in (".kt", ".java"))
    was_pending = set()
    for p in parts:
        lst = ROOT / f"pending/{p}.txt"
        if lst.exists():
            listed = [l.strip() for l in lst.read_text().splitlines() if l.strip()]
            was_pending.update(listed)
            # A first-commit file renamed while pending stays on its part's list.
            part_of.update((f, p) for f in listed if f not in part_of)
    WORK.mkdir(parents=True, exist_ok=True)
    cp = maven_classpath()
    pending, rounds = set(), 0
    while True:
        rounds += 1
        built = [f for f in every if f not in pending]
        (bad, other), tool = compile_once(built, cp)
        if other or not bad:
            if other:
                sys.exit("errors outside the first-commit files (stubs/, generated sources):\n  "
                         + "\n  ".join(sorted(other)) + f"\nsee {WORK}/{tool}.log")
            if not bad:
                break
        # While files of the last lists are blamed, the files built before are left in: their
        # errors may come from a pending file (a clash, an ambiguity) and are judged once those are out.
        if bad & was_pending - pending:
            bad &= was_pending
        new = [f for f in bad if f not in part_of]
        if new:
            sys.exit("new files (never pending) fail:\n  " + "\n  ".join(sorted(new))
                     + f"\nsee {WORK}/{tool}.log")
        pending |= bad
        print(f"round {rounds}: {tool} blamed {len(bad)} files, {len(pending)} pending", flush=True)
    regressions = sorted(f for f in pending if f not in was_pending)
    for f in regressions:
        print(f"REGRESSION: {f} was in the build and fails now")
    if regressions and not force:
        sys.exit("pending lists left unchanged; fix the regressions (or rerun with --force)")
    for p in parts:
        files = sorted(f for f in pending if part_of.get(f) == p)
        (ROOT / f"pending/{p}.txt").write_text("".join(f + "\n" for f in files))
        total = sum(1 for f in part_of if part_of[f] == p and (SRC / f).exists())
        print(f"{p}: {total - len(files)} compile, {len(files)} pending")
    print(f"{len(every) - len(pending)} files compile, {len(pending)} pending")
    sys.exit(1 if regressions else 0)


if __name__ == "__main__":
    main()
