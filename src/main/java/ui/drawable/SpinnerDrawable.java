/*
 * Draws a loading spinner of twelve rounded bars around the center of its bounds and turns it in
 * 30-degree ticks while a ValueAnimator runs. start registers this drawable as the update
 * listener, each update redraws it, and stop removes the listeners and cancels the animator.
 */
package ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable
    extends ColorPaintDrawable
    implements Animatable, ValueAnimator.AnimatorUpdateListener {

  protected int lastWidth = 0;
  protected int lastHeight = 0;
  protected int rotation = 0;
  protected Path path = new Path();
  protected ValueAnimator animator;

  public SpinnerDrawable() {
    // Runs linearly from 30 to 3600 over ten seconds, which is ten full turns, and repeats
    // forever.
    animator = ValueAnimator.ofInt(30, 3600);
    animator.setDuration(10000);
    animator.setInterpolator(null);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    int width = bounds.width();
    int height = bounds.height();
    // Bar thickness scales with width but is at least 1 px; the path is rebuilt only when the size
    // changes.
    float radius = Math.max(1, width / 22.f);

    if (lastWidth != width || lastHeight != height) {
      path.reset();
      path.addCircle(width - radius, height / 2.f, radius, Path.Direction.CW);
      path.addRect(width - 5 * radius, height / 2.f - radius,
                   width - radius, height / 2.f + radius, Path.Direction.CW);
      path.addCircle(width - 5 * radius , height / 2.f, radius, Path.Direction.CW);
      lastWidth = width;
      lastHeight = height;
    }

    canvas.save();
    canvas.rotate(rotation, width / 2.0f, height / 2.0f);
    for (int k = 0; k < 12; ++k) {
      // Alpha rises from 68 on the first bar to 255 on the last, which gives the fading tail.
      paint.setAlpha(17*(k+4));
      canvas.rotate(30, width / 2.f, height / 2.f);
      canvas.drawPath(path, paint);
    }
    canvas.restore();
  }

  @Override
  public boolean isRunning() {
    return animator.isRunning();
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Force rotate by ticks.
    rotation = (((int) animation.getAnimatedValue()) / 30) * 30;
    this.invalidateSelf();
  }

  @Override
  public void start() {
    if (!animator.isRunning()) {
      animator.addUpdateListener(this);
      animator.start();
    }
  }

  @Override
  public void stop() {
    if (animator.isRunning()) {
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
    }
  }
}
