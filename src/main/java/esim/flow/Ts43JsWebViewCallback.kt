package esim.flow

/** A web view callback of the TS.43 carrier web flow: [jsObject] is the page's JavaScript bridge. */
abstract class Ts43JsWebViewCallback {
  abstract val jsObject: Any
}
