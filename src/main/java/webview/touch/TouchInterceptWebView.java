/*
 * WebView that decides once per gesture whether a drag stays in the page or goes to its parent,
 * keeping vertical drags and releasing horizontal ones. The choice comes from the offset since the
 * down event and is reused until the next down.
 */
package webview.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public class TouchInterceptWebView extends WebView {
   private float startY;
   private float startX;
   private final int touchSlop;

   /**
    * null while undecided; true stops the parent from intercepting (vertical), false lets it
    * intercept (horizontal).
    */
   private Boolean scrollDirectionLocked;

   public TouchInterceptWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
   }

   @Override
   protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
      super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN: {
            startY = event.getY();
            startX = event.getX();
            scrollDirectionLocked = null; // 重置
            // Blocks parent interception from the start, so the page gets the gesture until a
            // direction is chosen.
            requestDisallowInterceptTouchEvent(true);
            break;
         }
         case MotionEvent.ACTION_MOVE: {
            if (scrollDirectionLocked != null) {
               // 已经锁定，不再计算
               requestDisallowInterceptTouchEvent(scrollDirectionLocked);
               break;
            }

            float currentY = event.getY();
            float currentX = event.getX();
            float diffX = Math.abs(currentX - startX);
            float diffY = Math.abs(currentY - startY);

            // Only horizontal travel past the touch slop triggers a decision, so a purely vertical
            // drag stays undecided and the parent stays blocked. Example: dx 40 and dy 60 lock
            // vertical.
            if (diffX > touchSlop) {
               if (diffX < diffY) {
                  // 垂直滑动，WebView 自己处理
                  scrollDirectionLocked = true;
               } else {
                  // 水平滑动，交给父View处理
                  scrollDirectionLocked = false;
               }
               requestDisallowInterceptTouchEvent(scrollDirectionLocked);
            }
            break;
         }
         default: {
            // Up, cancel and other actions let the parent intercept again.
            requestDisallowInterceptTouchEvent(false);
            break;
         }
      }
      return super.onTouchEvent(event);
   }
}
