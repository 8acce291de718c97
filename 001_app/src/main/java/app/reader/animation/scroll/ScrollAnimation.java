/*
 * Scrolls reader pages vertically and continuously, using two content-sized bitmaps that move
 * between a pool and an on-screen list. Touch moves, or scroller positions fed through
 * onAnimationEnd, update the touch point. The next drawPage then shifts the visible pages by the
 * change in touch Y through updatePages and fillTop or fillBottom. Pages that leave the content
 * area go back to the pool, and pool pages fill the gap that opens. When the listener reports no
 * further page, scrolling is stopped and frozen with atEnd until the next touch-down or volume
 * scroll.
 */
package app.reader.animation.scroll;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.LayoutConfig;
import app.core.RaffleDialogManager;

public class ScrollAnimation extends PageAnimation {
	private static final String TAG = "ScrollAnimation";
	/**
	 * Passed to computeCurrentVelocity, so Y velocity is measured in pixels per second.
	 */
	private static final int VELOCITY_UNIT = 1000;

	/**
	 * On-screen pages ordered top to bottom; the fill loops stop adding once two pages are
	 * visible.
	 */
	private final ArrayList<PageBitmap> visiblePages = new ArrayList(2);
	/**
	 * Pool of off-screen pages; fill methods take from its head and put scrolled-out pages at its
	 * tail.
	 */
	private ArrayDeque<PageBitmap> recycledPages;

	private PageBitmap currentPage, prevPage, nextPage, pendingPage;
	/**
	 * Set to each visible page in turn while drawPage runs.
	 */
	public PageBitmap drawingPage;

	/**
	 * While true, the fill methods place pages without asking the listener for hasNext or hasPrev,
	 * so the first layout always fills.
	 */
	private boolean initializing = true;
	/**
	 * Once set, every later fill attempt stops at once until ACTION_DOWN, markRunning(true) or
	 * reset clears it.
	 */
	private boolean atEnd = false;
	private boolean hasMoved = false;
	private VelocityTracker velocityTracker;

	public ScrollAnimation(int w, int h, int marginWidth, int marginHeight,
						   View view, PageListener listener) {
		super(w, h, marginWidth, marginHeight, view, listener);

		// This must happen before initBitmaps, because the pool bitmaps are sized from the reduced
		// contentHeight.
		contentHeight -= LayoutConfig.topInset;

		initBitmaps();
	}

	/**
	 * Shifts all visible pages by scroll, then adds pool pages below position until the content
	 * area is covered. Example: the last bottom is 600 and scroll is -50, so offset is 550 and the
	 * new page's top is 550 plus its gap.
	 */
	private void fillBottom(int position, int scroll) {
		Iterator<PageBitmap> iterator = visiblePages.iterator();

		// A single step is capped below one full content height. For example, with contentHeight
		// 1000 and scroll -1200, scroll becomes -990.
		if (contentHeight + scroll <= 0)
			scroll = -contentHeight + 10;

		while (iterator.hasNext()) {
			PageBitmap pageBitmap = iterator.next();
			pageBitmap.top += scroll;
			pageBitmap.bottom += scroll;

			pageBitmap.dstRect.top = pageBitmap.top;
			pageBitmap.dstRect.bottom = pageBitmap.bottom;

			// The page has scrolled fully above the content area, so it goes back to the pool.
			if (pageBitmap.bottom <= 0) {
				recycledPages.add(pageBitmap);
				iterator.remove();

				if (direction == Direction.UP) {
					pageListener.onReset();
					direction = Direction.NONE;
				}
			}
		}

		for (int offset = position + scroll; offset < contentHeight
				&& visiblePages.size() < 2; ) {
			PageBitmap pageBitmap = recycledPages.getFirst();
			if (pageBitmap == null)
				return;

			PageBitmap tmp = pendingPage;
			pendingPage = pageBitmap;

			// At the end, the pending page is restored, and each visible page is snapped to
			// 0..contentHeight so the view stays put.
			if (!initializing &&
					(atEnd ? true : !pageListener.hasNext())) {
				atEnd = true;
				pendingPage = tmp;
				for (PageBitmap v : visiblePages) {
					v.top = 0;
					v.bottom = contentHeight;
					v.dstRect.top = 0;
					v.dstRect.bottom = contentHeight;
				}
				abortAnimation();
				return;
			}

			recycledPages.removeFirst();
			visiblePages.add(pageBitmap);
			direction = Direction.DOWN;
			pageBitmap.top = offset + pageBitmap.gap;
			pageBitmap.bottom = offset + pageBitmap.gap + pageBitmap.bitmap.getHeight();
			pageBitmap.dstRect.top = pageBitmap.top;
			pageBitmap.dstRect.bottom = pageBitmap.bottom;

			offset += pageBitmap.gap + pageBitmap.bitmap.getHeight();

			// Runs for every page placed below, including the initial fill from the constructor;
			// the view's context must be an Activity for this cast.
			RaffleDialogManager.getInstance().showNewUserRaffle((Activity) view.getContext());
		}
	}

	/**
	 * Mirror of fillBottom for downward finger motion. Pages whose top reaches contentHeight are
	 * recycled, and new pages are stacked above position.
	 */
	private void fillTop(int position, int scroll) {
		Iterator<PageBitmap> iterator = visiblePages.iterator();

		while (iterator.hasNext()) {
			PageBitmap pageBitmap = iterator.next();
			pageBitmap.top += scroll;
			pageBitmap.bottom += scroll;

			pageBitmap.dstRect.top = pageBitmap.top;
			pageBitmap.dstRect.bottom = pageBitmap.bottom;

			if (pageBitmap.top >= contentHeight) {
				recycledPages.add(pageBitmap);
				iterator.remove();

				if (direction == Direction.DOWN) {
					pageListener.onReset();
					direction = Direction.NONE;
				}
			}
		}

		for (int offset = position + scroll; offset > 0 && visiblePages.size() < 2; ) {
			PageBitmap pageBitmap = recycledPages.getFirst();
			if (pageBitmap == null)
				return;

			PageBitmap tmp = pendingPage;
			pendingPage = pageBitmap;

			if (!initializing &&
					(atEnd ? true : !pageListener.hasPrev())) {
				atEnd = true;
				pendingPage = tmp;
				for (PageBitmap v : visiblePages) {
					v.bottom = contentHeight;
					v.top = 0;
					v.dstRect.top = 0;
					v.dstRect.bottom = contentHeight;
				}
				abortAnimation();
				return;
			}

			recycledPages.removeFirst();
			visiblePages.add(0, pageBitmap);
			direction = Direction.UP;

			// Local name shadowing the field; after add(0), this is the bottom-most visible page,
			// whose gap separates the new page.
			PageBitmap nextPage = visiblePages.get(visiblePages.size() - 1);
			// Example: offset 300, gap 0 and bitmap height 1000 give top -700 and bottom 300.
			pageBitmap.top = offset - nextPage.gap - pageBitmap.bitmap.getHeight();
			pageBitmap.bottom = offset - nextPage.gap;
			pageBitmap.dstRect.top = pageBitmap.top;
			pageBitmap.dstRect.bottom = pageBitmap.bottom;

			offset -= pageBitmap.bitmap.getHeight() + nextPage.gap;
		}
	}

	private void initBitmaps() {
		initializing = true;
		currentPage = new PageBitmap(Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888), this);
		nextPage = new PageBitmap(Bitmap.createBitmap(viewWidth, marginHeight + LayoutConfig.topInset, Bitmap.Config.ARGB_8888), this);
		prevPage = new PageBitmap(Bitmap.createBitmap(viewWidth, marginHeight, Bitmap.Config.ARGB_8888), this);

		recycledPages = new ArrayDeque(2);

		for (int i = 0; i < 2; ++i) {
			PageBitmap pageBitmap = new PageBitmap(Bitmap.createBitmap(contentWidth, contentHeight, Bitmap.Config.ARGB_8888), this);
			pageBitmap.srcRect = new Rect(0, 0, contentWidth, contentHeight);
			pageBitmap.dstRect = new Rect(0, 0, contentWidth, contentHeight);
			pageBitmap.top = 0;
			pageBitmap.bottom = pageBitmap.bitmap.getHeight();
			recycledPages.push(pageBitmap);
		}

		// With no visible pages this calls fillBottom(0, 0). With zero gap the first pool page
		// covers 0..contentHeight and ends the loop, so one page is visible.
		updatePages();
		initializing = false;
	}

	/**
	 * The list is empty only at init or after reset or detachView; otherwise the touch delta
	 * drives a fill toward one side.
	 */
	private void updatePages() {
		if (visiblePages.size() == 0) {
			fillBottom(0, 0);
			direction = PageAnimation.Direction.NONE;
		} else {
			int scroll = (int) (touchY - lastTouchY);

			// Positive means the finger moved down, so content enters from the top; zero or
			// negative goes through fillBottom.
			if (scroll > 0) {
				int top = visiblePages.get(0).top;
				fillTop(top, scroll);
			} else {
				PageBitmap pageBitmap = visiblePages.get(visiblePages.size() - 1);
				int bottom = pageBitmap.bottom;
				fillBottom(bottom, scroll);
			}
		}
	}

	/**
	 * Returns the full-view bitmap created in initBitmaps.
	 */
	@Override
	public PageBitmap getNextPage() {
		return currentPage;
	}

	@Override
	public PageBitmap getCurrentPage() {
		return nextPage;
	}

	/**
	 * Returns the pool page most recently taken by a fill loop.
	 */
	@Override
	public PageBitmap getPrevPage() {
		return pendingPage;
	}

	@Override
	public PageBitmap getNextPageInfo() {
		return prevPage;
	}

	@Override
	public int getPosition() {
		return 4;
	}

	/**
	 * Lays out the pages for the current touch delta, then draws them inside the content area
	 * below the top margin and inset. A pending page is not drawn here; it is reported to the
	 * listener, and any of the six slot values not seen this frame is set to GONE.
	 */
	@Override
	public void drawPage(Canvas canvas) {
		updatePages();
		canvas.save();
		canvas.translate(0, marginHeight + LayoutConfig.topInset);
		canvas.clipRect(0, 0, contentWidth, contentHeight);

		boolean needHidePre = true;
		boolean needHideNext = true;
		boolean needHideCurrent = true;
		boolean needHideNPreS = true;
		boolean needHideNextS = true;
		boolean needHideCurrentS = true;
		for (int i = 0; i < visiblePages.size(); ++i) {
			drawingPage = visiblePages.get(i);

			if (drawingPage.isPending()) {
				// shown through the listener instead of being drawn as a bitmap
				pageListener.onPageScroll(drawingPage.getIndex(), View.VISIBLE);
				// The Y offset maps the page's top into view coordinates. For example, dstRect.top
				// 200, marginHeight 40 and topInset 24 give -264.
				pageListener.onStartDrag(drawingPage.getIndex(),
						0.0f, -drawingPage.dstRect.top - marginHeight - LayoutConfig.topInset);

				if (drawingPage.slot == 5) {
					needHidePre = false;
				} else if (drawingPage.slot == 4) {
					needHideNext = false;
				} else if (drawingPage.slot == 2) {
					needHideCurrent = false;
				} else if (drawingPage.slot == 6) {
					needHideNPreS = false;
				} else if (drawingPage.slot == 3) {
					needHideNextS = false;
				} else if (drawingPage.slot == 7) {
					needHideCurrentS = false;
				}

				continue;
			}

			canvas.drawBitmap(drawingPage.bitmap, drawingPage.srcRect, drawingPage.dstRect, null);
		}
		canvas.restore();

		// These calls come after canvas.restore, so each slot absent from this frame is hidden
		// once per draw.
		if (needHidePre) {
			pageListener.onPageScroll(5, View.GONE);
		}
		if (needHideNext) {
			pageListener.onPageScroll(4, View.GONE);
		}
		if (needHideCurrent) {
			pageListener.onPageScroll(2, View.GONE);
		}
		if (needHideNPreS) {
			pageListener.onPageScroll(6, View.GONE);
		}
		if (needHideNextS) {
			pageListener.onPageScroll(3, View.GONE);
		}
		if (needHideCurrentS) {
			pageListener.onPageScroll(7, View.GONE);
		}
	}

	/**
	 * Optionally frees every bitmap and nulls each page's rects and tag. Both collections are
	 * emptied in either case.
	 */
	@Override
	public void detachView(boolean isRecycleBitmap) {
		super.detachView(isRecycleBitmap);

		if (isRecycleBitmap) {
			for (int i = 0; i < visiblePages.size(); ++i) {
				PageBitmap pageBitmap = visiblePages.get(i);

				if (pageBitmap.bitmap != null
						&& !pageBitmap.bitmap.isRecycled()) {
					pageBitmap.bitmap.recycle();
					pageBitmap.bitmap = null;
				}

				pageBitmap.tag = null;
				pageBitmap.srcRect = null;
				pageBitmap.dstRect = null;
			}
		}

		visiblePages.clear();

		if (isRecycleBitmap) {
			for (PageBitmap pageBitmap : recycledPages) {
				if (pageBitmap.bitmap != null
						&& !pageBitmap.bitmap.isRecycled()) {
					pageBitmap.bitmap.recycle();
					pageBitmap.bitmap = null;
				}
				pageBitmap.tag = null;
				pageBitmap.srcRect = null;
				pageBitmap.dstRect = null;
			}
		}

		recycledPages.clear();
	}

	/**
	 * isRunning is cleared only when the scroller was still moving.
	 */
	@Override
	public void abortAnimation() {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
			isRunning = false;
		}
	}

	/**
	 * No indexed pages are kept, so lookups give null and the count is -1.
	 */
	@Override
	public PageBitmap getPage(int cursor) {
		return null;
	}

	@Override
	public int getPageCount() {
		return -1;
	}

	/**
	 * Always consumes the event. Screen coordinates are used throughout, so a touch is tracked the
	 * same way wherever the view sits.
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		// 获取速度追踪对象
		int xPosition = (int) event.getRawX();
		int yPosition = (int) event.getRawY();

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		// Rewriting the event location keeps the velocity tracker in the same raw coordinates as
		// the touch points.
		event.setLocation(xPosition, yPosition);

		velocityTracker.addMovement(event);

		setTouchPoint(xPosition, yPosition);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isRunning = false;
				atEnd = false;
				hasMoved = false;
				setStartPoint(xPosition, yPosition);
				abortAnimation();
				break;
			case MotionEvent.ACTION_MOVE:
				int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

				// Once past the touch slop, hasMoved stays true until the next ACTION_DOWN, so
				// small jitter never scrolls.
				if (!hasMoved) {
					hasMoved = Math.abs(startX - xPosition) > slop
							|| Math.abs(startY - yPosition) > slop;
				}

				if (hasMoved) {
					velocityTracker.computeCurrentVelocity(VELOCITY_UNIT);
					isRunning = true;
					if (!atEnd) {
						view.postInvalidate();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				isRunning = false;
				// markRunning(false) reads the tracker's velocity, so it must run before the
				// tracker is recycled below.
				if (!atEnd && hasMoved) {
					markRunning(false);
				}
				// 释放速度追踪对象
				velocityTracker.recycle();
				velocityTracker = null;
				break;
			case MotionEvent.ACTION_CANCEL:
				try {
					// 释放速度追踪对象
					velocityTracker.recycle();
					velocityTracker = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}

		return true;
	}

	@Override
	public void onNextPage() {
	}

	@Override
	public void onPrevPage() {
	}

	/**
	 * Steps the scroller while a fling or volume scroll runs. Each step becomes the touch point,
	 * so the next drawPage scrolls by the change since the previous step.
	 */
	@Override
	public void onAnimationEnd() {
		if (!scroller.computeScrollOffset())
			return;

		int x = scroller.getCurrX();
		int y = scroller.getCurrY();

		setTouchPoint(x, y);

		// At the final position the listener gets onCancel with the running flag as it stood
		// before it was cleared.
		if (scroller.getFinalX() == x
				&& scroller.getFinalY() == y) {
			boolean cancel = isRunning;
			isRunning = false;
			pageListener.onCancel(cancel);
		}

		if (view != null) {
			view.postInvalidate();
		}
	}

	@Override
	public void onAnimationStart() {
	}

	/**
	 * Starts the scroller from the current touch Y and then calls onPageChanged.
	 */
	@Override
	public synchronized void markRunning(boolean isByVolume) {
		isRunning = true;

		if (isByVolume) {
			atEnd = false;
			// A volume scroll moves exactly one content height; NEXT moves content up and any
			// other direction moves it down.
			int dy = direction == Direction.NEXT ? -contentHeight : contentHeight;

			scroller.startScroll(0,
					(int) touchY,
					0,
					dy);
		} else {
			// A touch release flings with the measured velocity. The X range is zero, and the Y
			// range is in effect unbounded, so the fill methods' end check is what stops it.
			scroller.fling(0, (int) touchY, 0, (int) velocityTracker.getYVelocity(),
					0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		}

		pageListener.onPageChanged();
	}

	/**
	 * Returns all pages to the pool with zero gap and full-height bounds, then lays them out again
	 * as at construction.
	 */
	public void reset() {
		initializing = true;
		// Zeroing the touch points keeps the next drawPage from applying a stale delta.
		touchX = touchY = lastTouchX = lastTouchY = startX = startY = 0.0f;
		recycledPages.addAll(visiblePages);
		for (PageBitmap pageBitmap : recycledPages) {
			pageBitmap.gap = 0;
			pageBitmap.top = 0;
			pageBitmap.bottom = pageBitmap.bitmap.getHeight();
		}
		visiblePages.clear();
		updatePages();
		initializing = false;
	}
}
