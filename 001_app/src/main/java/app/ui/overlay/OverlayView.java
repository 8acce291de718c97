/*
 * Builds an overlay container from XML and controls how it handles touches, drawing and
 * visibility. initFromXml parses base attributes, may register a one-shot global layout listener,
 * sets a background color or a bitmap source, then parses children. dispatchTouchEvent drops every
 * touch while clickable is off, and also drops touches inside the "jump" bounds that isInTouchArea
 * caches. draw paints the source bitmap under the normal view content, and visibility changes go
 * to at most one registered listener.
 */
package app.ui.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import app.fling.EngineContext;
import app.listener.BitmapSource;

public class OverlayView
    extends BaseView
{
  /**
   * Stays null unless the "viewlistener" attribute is "1", and is set back to null after its first
   * successful event.
   */
  public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
  
  private boolean clickable = true;
  
  private BitmapSource bitmapSource;
  
  /**
   * Set on each down event, so later events of the same gesture are tested against the same
   * bounds; null means no touches are excluded.
   */
  private Rect touchArea = null;
  
  private VisibilityListener visibilityListener;
  
  public OverlayView(EngineContext engineContext)
  {
    super(engineContext);
  }
  
  /**
   * Returns null when the view is null or is neither type, and BaseView is tested before
   * PlayerView.
   */
  private Rect computeTouchArea(View view)
  {
    if ((view instanceof BaseView)) {
      return ViewUtils.getBounds((BaseView)view);
    }
    if ((view instanceof PlayerView)) {
      return ViewUtils.getPlayerBounds((PlayerView)view);
    }
    return null;
  }
  
  // The bounds of the "jump" view are captured on ACTION_DOWN; touches inside them are not dispatched.
  private boolean isInTouchArea(MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == 0) {
      this.touchArea = computeTouchArea(ViewUtils.findView("jump"));
    }
    if (this.touchArea != null) {
      return this.touchArea.contains((int)paramMotionEvent.getX(), (int)paramMotionEvent.getY());
    }
    return false;
  }
  
  private void bindLayoutListener(String paramString)
  {
    try
    {
      // Only the exact value "1" registers the listener; null, empty or any other value leaves it
      // unset.
      if ((!TextUtils.isEmpty(paramString)) && ("1".equals(paramString))) {
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
          public void onGlobalLayout()
          {
            try
            {
              // When engineContext or its dispatcher is null, the listener is not removed and runs
              // again on the next layout pass.
              if (OverlayView.this.engineContext != null)
              {
                if (OverlayView.this.engineContext.eventDispatcher == null) {
                  return;
                }
                HashMap localHashMap = new HashMap();
                if (!TextUtils.isEmpty(OverlayView.this.name)) {
                  localHashMap.put("name", OverlayView.this.name);
                }
                localHashMap.put("type", "onGlobalLayout");
                OverlayView.this.engineContext.eventDispatcher.onEvent(OverlayView.this, localHashMap);
                // Removing the listener after the event limits it to one "onGlobalLayout" event
                // per view.
                OverlayView.this.getViewTreeObserver().removeOnGlobalLayoutListener(OverlayView.this.layoutListener);
                OverlayView.this.layoutListener = null;
                return;
              }
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
            }
          }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
      }
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    if (this.clickable)
    {
      if (isInTouchArea(paramMotionEvent)) {
        // Returning false here skips child dispatch and reports the touch as not handled.
        return false;
      }
      return super.dispatchTouchEvent(paramMotionEvent);
    }
    return false;
  }
  
  public void draw(Canvas paramCanvas)
  {
    if ((this.bitmapSource != null) && (this.bitmapSource.getBitmap() != null)) {
      paramCanvas.drawBitmap(this.bitmapSource.getBitmap(), 0.0F, 0.0F, null);
    }
    // The bitmap goes first so the view's own background and children paint over it.
    super.draw(paramCanvas);
  }
  
  public void setClickableMode(String paramString)
  {
    // Strings other than "true", "false" or "toggle" leave the flag unchanged; "toggle" flips it,
    // so true becomes false.
    if (paramString.equals("true")) {
      this.clickable = true;
      return;
    }
    if (paramString.equals("false"))
    {
      this.clickable = false;
      return;
    }
    if (paramString.equals("toggle")) {
      this.clickable = !this.clickable;
    }
  }
  
  public boolean isClickable()
  {
    return this.clickable;
  }
  
  public boolean initFromXml(XmlPullParser paramXmlPullParser, String paramString)
  {
    try
    {
      parseBase(paramXmlPullParser);
      bindLayoutListener(paramXmlPullParser.getAttributeValue(null, "viewlistener"));
      String background = paramXmlPullParser.getAttributeValue(null, "bg");
      if (background != null)
      {
        // A value starting with '#' is read as a color such as "#FF0000"; any other value is
        // passed to createBitmapSource.
        if (background.charAt(0) == '#') {
          setBackgroundColor(Color.parseColor(background));
        } else {
          this.bitmapSource = ViewUtils.createBitmapSource(background, this, 3);
        }
      }
      // Any exception during parsing, including from the color parse, ends in a false result.
      if (parseChildren(paramXmlPullParser, paramString)) {
        return true;
      }
      return false;
    }
    catch (Exception localException) {}
    return false;
  }
  
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Detaching drops the listener, so it must be set again after the view is reattached.
    this.visibilityListener = null;
    try
    {
      int i = getChildCount();
      if (i > 0) {
        removeAllViews();
      }
      return;
    }
    catch (Throwable localThrowable) {}
  }
  
  public void onVisibilityChanged(View paramView, int paramInt)
  {
    super.onVisibilityChanged(paramView, paramInt);
    // The listener gets this view's own visibility, not the value passed in for the changed view.
    paramInt = getVisibility();
    if (this.visibilityListener != null) {
      this.visibilityListener.onVisibilityChanged2(paramView, paramInt);
    }
  }
  
  public void setFrameVisibilityChanged(VisibilityListener paramVisibilityListener)
  {
    this.visibilityListener = paramVisibilityListener;
  }
  
  public static abstract interface VisibilityListener
  {
    public abstract void onVisibilityChanged2(View paramView, int paramInt);
  }
}
