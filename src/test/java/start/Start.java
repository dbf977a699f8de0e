package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowCompanionDeviceManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README, "Start command"): the app under Robolectric, booted from the manifest.
 * Opens the launcher or the activity, service or broadcast named by system properties, replays the
 * actions of start.actions (';' between them) and prints every window after each step, with
 * toasts, dialogs, started intents and logged errors; saves the last screen as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Start {
  private Application app; // created in start(), once the user's grants are in place
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final List<IntentForResult> requests = new ArrayList<>();
  private int toasts, logs, broadcasts, failures, services;
  private CompanionDeviceManager.Callback cdmCallback;
  private final android.os.Handler main = new android.os.Handler(Looper.getMainLooper());
  private android.content.IntentSender cdmChooser;
  private IntentForResult permissionRequest; // the system's permission dialog, open until `allow` or `deny`
  private Activity permissionAsker;
  private final java.util.Map<String, Integer> denials = new java.util.HashMap<>();
  private java.util.Map<String, android.app.Notification> notifications = new java.util.HashMap<>();
  private int linkLines;

  @Test
  public void start() throws Exception {
    // Runtime permissions the user has granted earlier (Robolectric denies them otherwise), before the Application starts.
    shadowOf(new android.content.ContextWrapper(android.app.ActivityThread.currentActivityThread().getSystemContext()))
        .grantPermissions(split(System.getProperty("start.grant", "")).toArray(new String[0]));
    app = RuntimeEnvironment.getApplication();
    System.out.println("app: " + app.getClass().getName());
    // Every media data source plays for start.media.duration ms (Robolectric's players refuse one with no media info).
    int duration = Integer.getInteger("start.media.duration", 60_000);
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration, 0));
    Intent intent = putExtras(new Intent(), split(System.getProperty("start.extras", "")));
    if (System.getProperty("start.action") != null) intent.setAction(System.getProperty("start.action"));
    if (System.getProperty("start.data") != null) intent.setData(Uri.parse(System.getProperty("start.data")));
    String service = System.getProperty("start.service", ""), broadcast = System.getProperty("start.broadcast", "");
    if (Boolean.getBoolean("start.bluetooth")) shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    pairDevice(); // the devices of start.pair accept bonding from now on
    for (String named : split(System.getProperty("start.names", ""))) { // Bluetooth devices' names, ADDRESS=NAME
      shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(named.replaceFirst("=.*", ""))).setName(named.replaceFirst("^[^=]*=", ""));
    }
    insertSim(System.getProperty("start.sim", ""));
    for (String pkg : split(System.getProperty("start.packages", ""))) { // apps on the phone, NAME:VERSION_CODE
      android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
      info.packageName = pkg.replaceFirst(":.*", "");
      info.setLongVersionCode(Long.parseLong(pkg.substring(info.packageName.length() + 1)));
      shadowOf(app.getPackageManager()).installPackage(info);
    }
    // The watches associated with the phone's companion device manager, as a finished CDM setup step leaves them.
    for (String address : split(System.getProperty("start.associated", "").replace(',', ';'))) {
      shadowOf(app.getSystemService(android.companion.CompanionDeviceManager.class)).addAssociation(address);
    }
    step("start", () -> {
      followActivities(); // the services the Application started run first
      if (!service.isEmpty()) {
        Class<? extends Service> type = load(service).asSubclass(Service.class);
        Robolectric.buildService(type, intent.setClassName(app, type.getName())).create().startCommand(0, 1);
      } else if (!broadcast.isEmpty()) {
        Class<?> type = exists(broadcast) ? load(broadcast) : null;
        if (type != null && BroadcastReceiver.class.isAssignableFrom(type)) {
          ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(app, intent.setClassName(app, type.getName()));
        } else {
          app.sendBroadcast(intent.setAction(broadcast));
        }
      } else {
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
          Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
          name = launcher.getComponent().getClassName();
          if (!exists(name)) throw new IllegalStateException("the launcher " + name + " is not built yet: name an activity");
        }
        open(intent.setClassName(app, load(name).getName()));
      }
    });
    for (String action : split(System.getProperty("start.actions", ""))) step(action, () -> act(action));
    saveScreen(new File(System.getProperty("start.png", "target/screen.png")));
    assertEquals("steps that threw (see exception: above)", 0, failures);
  }

  /**
   * The phone's SIM, MCCMNC:operator name (e.g. 26202:Vodafone.de): ready in slot 0, on its home network, one active
   * subscription; start.sim.imsi its IMSI, start.sim.res (hex) its answer to an authentication challenge, start.sim.imei
   * the phone's IMEI in that slot.
   */
  private void insertSim(String sim) {
    if (sim.isEmpty()) return;
    String mccMnc = sim.replaceFirst(":.*", ""), name = sim.substring(mccMnc.length()).replaceFirst("^:", "");
    ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
    phone.setSimState(TelephonyManager.SIM_STATE_READY);
    phone.setSimState(0, TelephonyManager.SIM_STATE_READY);
    phone.setSimOperator(mccMnc);
    phone.setSimOperatorName(name);
    phone.setNetworkOperator(mccMnc);
    phone.setNetworkOperatorName(name);
    phone.setTelephonyManagerForSubscriptionId(1, app.getSystemService(TelephonyManager.class));
    phone.setSubscriberId(System.getProperty("start.sim.imsi"));
    phone.setImei(0, System.getProperty("start.sim.imei"));
    // The SIM's answer to an authentication challenge (TS 31.102): tag 0xDB, then RES, CK and IK (zero), each after its length.
    byte[] res = new java.math.BigInteger("01" + System.getProperty("start.sim.res", ""), 16).toByteArray();
    java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
    answer.write(0xdb);
    answer.write(res.length - 1);
    answer.write(res, 1, res.length - 1);
    answer.write(16);
    answer.writeBytes(new byte[16]);
    answer.write(16);
    answer.writeBytes(new byte[16]);
    phone.setIccAuthentication(java.util.Base64.getEncoder().encodeToString(answer.toByteArray()));
    shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder()
        .setId(1).setSimSlotIndex(0).setMcc(mccMnc.substring(0, 3)).setMnc(mccMnc.substring(3))
        .setDisplayName(name).setCarrierName(name).setCarrierId(-1).buildSubscriptionInfo());
  }

  interface Step { void run() throws Exception; }

  private void step(String name, Step step) {
    System.out.println("\n== " + name + " ==");
    limitAnimations();
    try {
      step.run();
      idle();
      followActivities();
    } catch (Throwable e) {
      failures++;
      System.out.println("exception: " + e);
      Throwable root = e;
      for (; root.getCause() != null; root = root.getCause()) System.out.println("  caused by: " + root.getCause());
      StackTraceElement[] frames = root.getStackTrace();
      for (int i = 0; i < Math.min(6, frames.length); i++) System.out.println("    at " + frames[i]);
    }
    report();
  }

  /**
   * Robolectric moves the clock a frame ahead for each frame an animation asks for, so one that never ends would
   * keep a step from ending: animations are played for 5 s of the app's time a step (then the clock stands).
   */
  private void limitAnimations() {
    if (ShadowChoreographer.isPaused()) {
      ShadowChoreographer.setPaused(false);
      ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay()); // the frame asked for meanwhile
    }
    main.removeCallbacksAndMessages(null);
    main.postAtTime(() -> ShadowChoreographer.setPaused(true), android.os.SystemClock.uptimeMillis() + 5_000);
  }

  private void act(String action) throws Exception {
    String verb = action.replaceFirst(":.*", ""), arg = action.substring(verb.length()).replaceFirst("^:", "");
    switch (verb) {
      case "click": {
        View view = find(arg);
        // A link in a text (a clickable span) whose text is NAME is tapped on its own.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text instanceof android.text.Spanned) {
          android.text.Spanned spans = (android.text.Spanned) text;
          for (android.text.style.ClickableSpan span : spans.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            if (arg.contentEquals(text.subSequence(spans.getSpanStart(span), spans.getSpanEnd(span)))) {
              span.onClick(view);
              return;
            }
          }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
          View parent = (View) view.getParent();
          if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            return;
          }
          view = parent;
        }
        view.performClick();
        return;
      }
      case "type": {
        String target = arg.substring(0, arg.indexOf('='));
        TextView field = (TextView) find(target);
        field.requestFocus();
        field.setText(arg.substring(target.length() + 1));
        return;
      }
      case "back": {
        Dialog dialog = topDialog();
        if (dialog == null) {
          top().onBackPressed();
          return;
        }
        // To the dialog's window, as the system hands the key on: its key listener first, then the dialog.
        View window = dialog.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return;
      }
      case "longclick": { // a finger held on the view's middle for MS (default 1000) milliseconds, then lifted
        View view = find(arg.replaceFirst("=\\d+$", ""));
        long hold = arg.matches(".*=\\d+") ? Long.parseLong(arg.replaceFirst(".*=", "")) : 1000, down = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        return;
      }
      case "scroll": { // a list or scrolling view to its end, a screenful at a time
        View view = find(arg);
        for (int i = 0; i < 100 && (view.canScrollVertically(1) || view.canScrollHorizontally(1)); i++) {
          int dx = view.canScrollHorizontally(1) ? view.getWidth() : 0, dy = view.canScrollVertically(1) ? view.getHeight() : 0;
          if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(dy);
          else view.scrollBy(dx, dy);
          idle();
        }
        return;
      }
      case "view": { // a VIEW intent for the URI (as a browser hands a link on): to the running activity that takes it, else opened
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
        if (taker == null) throw new IllegalArgumentException("no activity of the app takes " + arg);
        view.setClassName(app, taker.activityInfo.name);
        for (int i = stack.size() - 1; i >= 0; i--) {
          ActivityController<? extends Activity> running = stack.get(i);
          if (!running.get().getClass().getName().equals(taker.activityInfo.name)) continue;
          boolean onTop = running.get() == top(); // it comes back to the front: onNewIntent, then onResume
          for (int above = i + 1; above < stack.size(); above++) stack.get(above).get().finish();
          if (onTop) running.pause();
          running.newIntent(view);
          if (onTop) running.resume();
          return;
        }
        open(view);
        return;
      }
      case "launch": // the user taps the app's icon: its launcher activity opens anew (leave the app with back first)
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return;
      case "menu":
        shadowOf(top()).clickMenuItem(app.getResources().getIdentifier(arg, "id", app.getPackageName()));
        return;
      case "wait":
        for (long left = Long.parseLong(arg); left > 0; left -= 50) {
          Thread.sleep(Math.min(50, left)); // background threads run in real time
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
        }
        return;
      case "allow":
      case "deny":
        if (permissionRequest == null) throw new IllegalStateException("no permission dialog open");
        answerPermissions(verb.equals("allow"));
        return;
      case "send": { // the watch sends a message now: send:NODE:PATH, with #BASE64 data
        String node = arg.replaceFirst(":.*", ""), path = arg.substring(node.length() + 1).replaceFirst("#.*", "");
        String data = arg.contains("#") ? arg.substring(arg.indexOf('#') + 1) : "";
        com.google.android.gms.wearable.LinkWatches.send(node, path, java.util.Base64.getDecoder().decode(data));
        return;
      }
      default:
        throw new IllegalArgumentException("unknown action " + action + " (click:, longclick:NAME[=MS], scroll:, type:ID=, back, menu:, wait:MS, send:NODE:PATH, view:URI, launch, allow, deny)");
    }
  }

  private void open(Intent intent) throws Exception {
    Class<? extends Activity> type = load(intent.getComponent().getClassName()).asSubclass(Activity.class);
    if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    stack.add(controller);
    controller.setup();
  }

  /** Activities the app started are opened; finished ones close, handing back their result. */
  private void followActivities() throws Exception {
    for (int i = 0; i < 20; i++) {
      IntentForResult next;
      Intent service;
      if (!stack.isEmpty() && top().isFinishing()) {
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
        IntentForResult request = requests.isEmpty() ? null : requests.remove(requests.size() - 1);
        done.pause().stop().destroy();
        System.out.println("finished: " + done.get().getClass().getName());
        if (!stack.isEmpty()) {
          if (request != null && request.requestCode >= 0) {
            shadowOf(top()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
          }
          stack.get(stack.size() - 1).restart().resume();
        }
      } else if ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
        System.out.println("started activity: " + next.intent + extras(next.intent));
        Intent intent = next.intent;
        // An action the app's own manifest answers opens that activity.
        ResolveInfo own = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (own != null && app.getPackageName().equals(own.activityInfo.packageName)) {
          intent = new Intent(intent).setClassName(app, own.activityInfo.name);
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
          permissionRequest = next;
          permissionAsker = top();
          answerPermissions(null); // the system answers at once when it shows no dialog
        } else if (intent.getComponent() != null && exists(intent.getComponent().getClassName())) {
          requests.add(next);
          open(intent);
        } else if (next.requestCode >= 0) {
          answer(next.intent);
        }
      } else if ((service = shadowOf(app).getNextStartedService()) != null) {
        System.out.println("started service: " + service + extras(service));
        // A service of the app's manifest runs: created, then its start command.
        ResolveInfo own = app.getPackageManager().resolveService(service, 0);
        if (own != null && app.getPackageName().equals(own.serviceInfo.packageName) && exists(own.serviceInfo.name)) {
          Class<? extends Service> type = load(own.serviceInfo.name).asSubclass(Service.class);
          Robolectric.buildService(type, new Intent(service).setClassName(app, type.getName())).create().startCommand(0, ++services);
        }
      } else if (!chooseCompanionDevice() && !pairDevice()) {
        return;
      }
      idle();
    }
  }

  /**
   * The system's companion device chooser (start.cdm, a Bluetooth address, optionally #base64 of the device's
   * advertisement): it finds that device for the app's association request, and once the app opens it for a result,
   * the user picks the device there (a device that advertised is handed back as its scan result).
   */
  private boolean chooseCompanionDevice() {
    String address = System.getProperty("start.cdm", "").replaceFirst("#.*", "");
    String advertised = System.getProperty("start.cdm", "").replaceFirst("^[^#]*#?", "");
    ShadowCompanionDeviceManager cdm = shadowOf(app.getSystemService(CompanionDeviceManager.class));
    CompanionDeviceManager.Callback callback = cdm.getLastAssociationCallback();
    if (address.isEmpty() || stack.isEmpty()) return false;
    if (callback != null && callback != cdmCallback) {
      cdmCallback = callback;
      Intent system = new Intent().setClassName("com.android.companiondevicemanager", "com.android.companiondevicemanager.CompanionAssociationActivity");
      cdmChooser = PendingIntent.getActivity(app, 0, system, PendingIntent.FLAG_IMMUTABLE).getIntentSender();
      System.out.println("companion device found: " + address);
      callback.onAssociationPending(cdmChooser);
      return true;
    }
    IntentSenderRequest opened = shadowOf(top()).getLastIntentSenderRequest();
    if (opened == null || opened.intentSender != cdmChooser) return false;
    cdmChooser = null;
    cdm.addAssociation(address);
    System.out.println("companion device chosen: " + address);
    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    Intent data = advertised.isEmpty() ? new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, device)
        : new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, new ScanResult(device,
            ScanRecord.parseFromBytes(android.util.Base64.decode(advertised, android.util.Base64.DEFAULT)), -50, 0));
    shadowOf(top()).callOnActivityResult(opened.requestCode, Activity.RESULT_OK, data);
    return true;
  }

  /** Bluetooth devices that pair when the app asks (start.pair, addresses): the user confirms the system's pairing dialog. */
  private boolean pairDevice() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    for (String address : split(System.getProperty("start.pair", ""))) {
      BluetoothDevice device = adapter.getRemoteDevice(address);
      shadowOf(device).setCreatedBond(true);
      if (device.getBondState() != BluetoothDevice.BOND_BONDED || adapter.getBondedDevices().contains(device)) continue;
      java.util.Set<BluetoothDevice> bonded = new java.util.HashSet<>(adapter.getBondedDevices());
      bonded.add(device);
      shadowOf(adapter).setBondedDevices(bonded);
      System.out.println("paired: " + address);
      app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
          .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
      return true;
    }
    return false;
  }

  /**
   * The system's permission dialog, answered by the user (allow: true, deny: false; null: not yet). A granted permission
   * and one denied twice (for good) are answered without the dialog; after one denial the app is to show a rationale.
   */
  private void answerPermissions(Boolean allow) {
    String[] names = permissionRequest.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    int[] results = new int[names.length];
    for (int i = 0; i < names.length; i++) {
      boolean granted = app.checkSelfPermission(names[i]) == android.content.pm.PackageManager.PERMISSION_GRANTED;
      if (granted || denials.getOrDefault(names[i], 0) >= 2) results[i] = granted ? 0 : -1;
      else if (allow == null) return;
      else if (allow) shadowOf(app).grantPermissions(names[i]);
      else {
        denials.merge(names[i], 1, Integer::sum);
        shadowOf(app).denyPermissions(names[i]);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], denials.get(names[i]) == 1);
        results[i] = -1;
      }
    }
    Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
    System.out.println("permissions answered: " + java.util.Arrays.toString(names) + " " + java.util.Arrays.toString(results));
    IntentForResult request = permissionRequest;
    permissionRequest = null;
    shadowOf(permissionAsker).receiveResult(request.intent, Activity.RESULT_OK, data);
  }

  /**
   * An activity of another app (start.answer, NAME=CODE[,extra...] a list: NAME its action or class name) hands its
   * result back as the user would have left it there.
   */
  private void answer(Intent asked) {
    for (String answer : split(System.getProperty("start.answer", ""))) {
      String name = answer.substring(0, answer.indexOf('=')), code = answer.substring(name.length() + 1).replaceFirst(",.*", "");
      if (!name.equals(asked.getAction()) && (asked.getComponent() == null || !name.equals(asked.getComponent().getClassName()))) continue;
      List<String> extras = new ArrayList<>(java.util.Arrays.asList(answer.substring(name.length() + 1).split(",")));
      Intent data = putExtras(new Intent(), extras.subList(1, extras.size()));
      System.out.println("answered: " + name + " with result " + code + extras(data));
      // The system's Bluetooth dialog turns Bluetooth on when the user allows it.
      if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(asked.getAction()) && code.equals("-1")) shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
      shadowOf(top()).receiveResult(asked, Integer.parseInt(code), data);
      return;
    }
  }

  /** Extras key=value, key:int=3, key:long=5, key:bool=true, key:device=ADDRESS (a Bluetooth device), key:ENUM.CLASS=CONSTANT (a Serializable enum). */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Intent putExtras(Intent intent, List<String> extras) {
    for (String extra : extras) {
      String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(key.length() + 1);
      String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "string";
      key = key.replaceFirst(":.*", "");
      if (type.equals("int")) intent.putExtra(key, Integer.parseInt(value));
      else if (type.equals("long")) intent.putExtra(key, Long.parseLong(value));
      else if (type.equals("bool")) intent.putExtra(key, Boolean.parseBoolean(value));
      else if (type.equals("device")) intent.putExtra(key, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(value));
      else if (type.contains(".")) {
        try {
          intent.putExtra(key, Enum.valueOf((Class) Class.forName(type), value));
        } catch (ClassNotFoundException e) {
          throw new IllegalArgumentException("No enum " + type, e);
        }
      }
      else intent.putExtra(key, value);
    }
    return intent;
  }

  private void report() {
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    for (; broadcasts < sent.size(); broadcasts++) System.out.println("broadcast: " + sent.get(broadcasts) + extras(sent.get(broadcasts)));
    if (ShadowToast.shownToastCount() > toasts) {
      toasts = ShadowToast.shownToastCount();
      System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }
    List<ShadowLog.LogItem> items = ShadowLog.getLogs();
    for (; logs < items.size(); logs++) {
      ShadowLog.LogItem item = items.get(logs);
      if (item.type >= Log.ERROR || item.throwable != null) {
        System.out.println("log " + (item.type >= Log.ERROR ? "error" : "warning") + ": " + item.tag + ": " + item.msg
            + (item.throwable == null ? "" : " (" + item.throwable + ")"));
      }
    }
    // Notifications posted (new or changed) and cancelled, and what the phone sent or put on the watch link.
    java.util.Map<String, android.app.Notification> posted = new java.util.HashMap<>();
    for (android.service.notification.StatusBarNotification shown : app.getSystemService(android.app.NotificationManager.class).getActiveNotifications()) {
      posted.put(shown.getTag() + ":" + shown.getId(), shown.getNotification());
      if (notifications.remove(shown.getTag() + ":" + shown.getId()) != shown.getNotification()) System.out.println("notification posted: " + notification(shown.getNotification()));
    }
    for (android.app.Notification cancelled : notifications.values()) System.out.println("notification cancelled: " + notification(cancelled));
    notifications = posted;
    List<String> link = com.google.android.gms.wearable.LinkWatches.phoneSent();
    for (; linkLines < link.size(); linkLines++) System.out.println("link: " + link.get(linkLines));
    if (stack.isEmpty()) System.out.println("(no activity open)");
    for (View root : windows()) {
      String title = "window " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle();
      if (root == top().getWindow().getDecorView()) title = "activity " + top().getClass().getName();
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog.getWindow() != null && root == dialog.getWindow().peekDecorView()) title = "dialog " + dialog.getClass().getName();
      }
      System.out.println(title);
      print(root, "  ");
    }
  }

  private static String notification(android.app.Notification posted) {
    CharSequence text = posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
    return "\"" + clip(posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)) + "\"" + (text == null ? "" : " \"" + clip(text) + "\"");
  }

  /** One line a view with an id, a text or a state; plain containers only pass on their children. */
  private void print(View view, String indent) {
    if (view.getVisibility() == View.GONE) return;
    StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
    String id = idName(view);
    if (id != null) line.append(" #").append(id);
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      line.append(" \"").append(clip(text.getText())).append('"');
      if (view instanceof EditText && text.getHint() != null) line.append(" hint=\"").append(clip(text.getHint())).append('"');
    } else if (view.getContentDescription() != null) {
      line.append(" desc=\"").append(clip(view.getContentDescription())).append('"');
    }
    if (view instanceof Checkable && ((Checkable) view).isChecked()) line.append(" [checked]");
    else if (view instanceof CompoundButton || view instanceof CheckedTextView) line.append(" [unchecked]");
    if (!view.isEnabled()) line.append(" [disabled]");
    if (view.getVisibility() == View.INVISIBLE) line.append(" [invisible]");
    boolean shown = id != null || view instanceof TextView || view instanceof ImageView || view instanceof Checkable
        || view.isClickable() || !(view instanceof ViewGroup);
    if (shown) System.out.println(indent + line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), shown ? indent + "  " : indent);
    }
  }

  /** The view whose id name or text is the given one, top window first. */
  private View find(String name) {
    List<View> roots = windows();
    for (int pass = 0; pass < 3; pass++) {
      for (int i = roots.size() - 1; i >= 0; i--) {
        View found = find(roots.get(i), name, pass);
        if (found != null) return found;
      }
    }
    throw new IllegalArgumentException("no view with id or text " + name);
  }

  private View find(View view, String name, int pass) {
    if (view.getVisibility() != View.VISIBLE) return null;
    CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
    String id = idName(view);
    if (pass == 0 && id != null && (id.equals(name) || id.endsWith(":" + name))
        || pass == 1 && text != null && name.contentEquals(text)
        || pass == 2 && text != null && text.toString().contains(name)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), name, pass);
        if (found != null) return found;
      }
    }
    return null;
  }

  private String idName(View view) {
    if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) return null;
    try {
      String name = view.getResources().getResourceName(view.getId());
      return name.startsWith("android:") ? name.replace(":id/", ":") : name.substring(name.indexOf('/') + 1);
    } catch (RuntimeException e) {
      return null;
    }
  }

  /**
   * The windows on screen: the top activity's, then its dialogs and popups (also those shown while it was created) and
   * the app's windows above it (toasts); those of other activities are hidden or gone.
   */
  private List<View> windows() {
    List<View> roots = new ArrayList<>();
    if (stack.isEmpty()) return roots;
    boolean above = false;
    for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
      android.content.Context owner = root.getContext();
      while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) owner = ((android.content.ContextWrapper) owner).getBaseContext();
      boolean decor = root == top().getWindow().getDecorView();
      above |= decor;
      if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE && (decor || owner == top() || above && !(owner instanceof Activity))) {
        roots.add(decor ? 0 : roots.size(), root);
      }
    }
    return roots;
  }

  private void saveScreen(File file) throws Exception {
    List<View> roots = windows();
    if (roots.isEmpty()) return;
    android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
    Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    for (View root : roots) {
      int[] at = new int[2];
      root.getLocationOnScreen(at);
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
      if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
        canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
      }
      if (params.gravity == Gravity.CENTER) at[1] = (bitmap.getHeight() - root.getHeight()) / 2;
      canvas.save();
      canvas.translate(at[0], at[1]);
      root.draw(canvas);
      canvas.restore();
    }
    file.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("\nscreen: " + file);
  }

  private Activity top() {
    return stack.get(stack.size() - 1).get();
  }

  private Dialog topDialog() {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) if (dialogs.get(i).isShowing()) return dialogs.get(i);
    return null;
  }

  private void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Class<?> load(String name) throws ClassNotFoundException {
    return Class.forName(name.startsWith(".") ? app.getPackageName() + name : name);
  }

  private boolean exists(String name) {
    try {
      load(name);
      return true;
    } catch (ClassNotFoundException | LinkageError e) {
      return false;
    }
  }

  private static String extras(Intent intent) {
    return intent.getExtras() == null ? "" : " extras " + intent.getExtras();
  }

  private static String clip(CharSequence text) {
    String s = String.valueOf(text).replace("\n", "\\n");
    return s.length() > 80 ? s.substring(0, 77) + "..." : s;
  }

  private static List<String> split(String list) {
    List<String> parts = new ArrayList<>();
    for (String part : list.split(";")) if (!part.trim().isEmpty()) parts.add(part.trim());
    return parts;
  }
}
