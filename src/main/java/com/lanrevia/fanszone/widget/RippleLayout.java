/*
 * RelativeLayout that draws an expanding, fading circle when tapped or long-pressed, and forwards
 * the gesture to a parent AdapterView's item listeners. Touch events, including those headed for
 * children, go into a GestureDetector; a tap-up or a long press starts the ripple and dispatches
 * the click. The ripple runs as a frame loop: each draw posts RippleRedrawTask after frameDelay
 * and grows the radius and fades the alpha with frameIndex until duration elapses. It then resets
 * and notifies the RippleClickListener. Style 1 also reveals a cached snapshot of the view inside
 * a second growing circle.
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lanrevia.fanszone.R;

public class RippleLayout extends RelativeLayout {
    /**
     * 涟漪结束监听
     */
    private RippleClickListener listener;
    /**
     * 涟漪的颜色
     */
    private int rippleColor;
    /**
     * 涟漪刷新的Frame间隔时间
     */
    private int frameDelay = 10;
    /**
     * 涟漪持续时间
     */
    private int duration = 500;
    /**
     * 涟漪的最大透明度
     */
    private int maxAlpha = 90;
    /**
     * 画笔
     */
    private Paint ripplePaint;
    /**
     * 动画的最大半径 (宽或高)
     */
    private float maxRadius = 0;
    /**
     * 当前帧序号
     */
    private int frameIndex = 0;
    /**
     * 涟漪半径的内缩量, 原始的涟漪持续时间
     */
    private int radiusInset, originalDuration;
    /**
     * 是否涟漪中
     */
    private boolean rippling = false;
    /**
     * 手势识别器
     */
    private GestureDetector gestureDetector;
    /**
     * 模式
     */
    private Integer rippleStyle;
    /**
     * 缩放动画
     */
    private ScaleAnimation scaleAnimation;
    /**
     * 用于刷新重画
     */
    private Handler handler;
    /**
     * 圆心坐标
     */
    private float centerX = -1, centerY = -1;

/**
 * When true, each ripple start also plays scaleAnimation, which is built in onSizeChanged.
 */
private Boolean animateOnTouch;

/**
 * Snapshot taken on the first style-1 ripple; nothing here clears it, so later ripples reuse it.
 */
private Bitmap cacheBitmap;

private int bitmapFrame = 0;

/**
 * fadeDuration is -1 until the reveal phase starts, then holds the time left in the ripple at that
 * moment. bitmapFrame counts frames since then. viewWidth and viewHeight come from onSizeChanged.
 */
private int fadeDuration = -1, viewWidth, viewHeight, animDuration;

private float scaleFactor;

/**
 * longPressed keeps the kind of the last dispatched click so that the end-of-ripple callback can
 * report it.
 */
private Boolean centerRipple, longPressed = false;

private final Runnable invalidateTask = new RippleRedrawTask(this);

/**
 * 构造器
 */
public RippleLayout(Context context) { super(context); initView(context, null); }
public RippleLayout(Context context, AttributeSet attrs) { super(context, attrs);initView(context, attrs); }
public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); initView(context, attrs); }

    private void initView(Context context, AttributeSet attrs) {
        if(isInEditMode()) return;
// 从TypedArray获取自定义属性的值
        // The default style gives the colour, so the default colour below is not read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout, 0, R.style.RippleLayout);

        rippleColor = a.hasValue(4) ? a.getColor(4, 0) : Color.parseColor("");
        rippleStyle = a.getInt(6, 2);
        animateOnTouch = a.getBoolean(8, false);
        centerRipple = a.getBoolean(5, false);
        originalDuration = a.getInteger(2, duration);
        duration = originalDuration;
        frameDelay = a.getInteger(1, frameDelay);
        maxAlpha = a.getInteger(0, maxAlpha);
        radiusInset = a.getDimensionPixelSize(7, 0);
        handler = new Handler();
        scaleFactor = a.getFloat(9, 1.03f);
        animDuration = a.getInt(3, 200);
        a.recycle();

		// draw()画涟漪的,只需设置幕布色,然后不停转换透明度,即可实现涟漪
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(rippleColor);
        ripplePaint.setAlpha(maxAlpha);

// 默认onDraw()不被调用
        setWillNotDraw(false);
		// 手势识别
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));

        setDrawingCacheEnabled(true);
        setClickable(true);
    }

    /** 点击动作或长按动作 */
    final void dispatchClick(Boolean longPressed) {
    	// Long presses always spread over 500 ms, and taps use the duration from the attributes.
    	// startRipple only schedules a redraw, so this value is already in place when the first
    	// frame is drawn.
    	this.longPressed = longPressed;
    // 决定涟漪扩散过程时长
    if (longPressed) duration = 500;
    else duration = originalDuration;
    // 设置ItemClick长按动作
    if (getParent() instanceof AdapterView) {
    AdapterView<?> parent = (AdapterView<?>) getParent();
    int position = parent.getPositionForView(RippleLayout.this);
    long id = parent.getItemIdAtPosition(position);
    if (longPressed) {
    if (parent.getOnItemLongClickListener() != null)
    parent.getOnItemLongClickListener().onItemLongClick(parent, this, position, id);
    } else {
    if (parent.getOnItemClickListener() != null)
    parent.getOnItemClickListener().onItemClick(parent, this, position, id);
    }
    }
    }

    /** 从原点扩散出涟漪 */
    public final void startRippleAtOrigin() {
    // The point only matters when centerRipple is false and the style is not 1; otherwise the
    // view's center is used.
    this.startRipple(0, 0);
    }


    /** 开始涟漪动画，涟漪从点击地点开始 */
    public final void startRippleAt(MotionEvent event) {
    this.startRipple(event.getX(), event.getY());
    }

    /** 开始涟漪动画 */
    private void startRipple(float x, float y) {
    // 启动动画与涟漪效果
    if (isEnabled() && !rippling) {
    // Reached only when enabled and not already rippling, so a tap during a ripple does not
    // restart it, though dispatchClick still runs.
    if (animateOnTouch)
    this.startAnimation(scaleAnimation);
    // 决定涟漪最大半径
    maxRadius = Math.max(viewWidth, viewHeight);
    if (rippleStyle != 2) maxRadius = maxRadius / 2;
    maxRadius -= radiusInset;

    // Style 1 and centerRipple both start from the view's center; other cases start at the touch
    // point.
    if (!centerRipple && rippleStyle != 1) {
    centerX = x;
    centerY = y;
    } else {
    centerX = getMeasuredWidth() / 2;
    centerY = getMeasuredHeight() / 2;
    }

    rippling = true;
    if (rippleStyle == 1 && cacheBitmap == null) cacheBitmap = getDrawingCache(true);
    invalidate(); // 回调draw()
    }
    }

    /** 设置涟漪点击监听 */
    public final void setRippleListener(RippleClickListener rippleClickListener) {
    	this.listener = rippleClickListener;
    }

    /** 设置点击涟漪是否在View中央 */
    public final void setCenterRipple(Boolean rippleCenter) {
    	this.centerRipple = rippleCenter;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (rippling) {
        // Elapsed time is frameIndex × frameDelay, so with 10 ms frames and a 500 ms duration the
        // ripple ends on frame 50.
        if (duration <= frameIndex * frameDelay) {// 动画持续时间过期后,不再刷新
        // State is reset before invalidate, so the redraw it schedules sees rippling as false and
        // draws no circle.
        rippling = false;
        frameIndex = 0;
        fadeDuration = -1;
        bitmapFrame = 0;

        invalidate(); // 再次刷新,清除涟漪
        if (listener != null)
        listener.onRippleEnd(this, longPressed);
        } else { // else里面,将不停换透明度,以实现所谓的涟漪
            // Queues the next frame; the loop continues only while draw keeps posting.
            handler.postDelayed(invalidateTask, frameDelay);

        // The radius grows linearly: frame 25 of 50 draws half of maxRadius, which is 70 px for a
        // 140 px maximum.
        canvas.drawCircle(centerX, centerY, maxRadius * ((float) frameIndex * frameDelay / duration), ripplePaint); // 以中心点坐标和半径画圆
        // The style-1 reveal begins once progress passes 0.4. With 10 ms frames and 500 ms that is
        // frame 21, which fixes fadeDuration at 500 − 210 = 290 ms.
        if (rippleStyle == 1 && cacheBitmap != null && (float) frameIndex * frameDelay / duration > 0.4f) {
        // Only the reveal below draws with this colour.
        ripplePaint.setColor(Color.parseColor(""));
        if (fadeDuration == -1)
        fadeDuration = duration - frameIndex * frameDelay;

        bitmapFrame++;

        // The reveal radius grows over fadeDuration, so the first reveal frame uses maxRadius ×
        // 10/290.
        int radius = (int) (maxRadius * ((float) bitmapFrame * frameDelay / fadeDuration));
        // A fresh bitmap is made and recycled on every frame. It holds a circle mask with the
        // snapshot cut to it, and is then drawn over the view with ripplePaint.
        Bitmap resultBitmap = Bitmap.createBitmap(cacheBitmap.getWidth(), cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(resultBitmap);
        Paint maskPaint = new Paint();
        Rect rect = new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
        maskPaint.setAntiAlias(true);
        cacheCanvas.drawARGB(0, 0, 0, 0);
        cacheCanvas.drawCircle(centerX, centerY, radius, maskPaint);
        // SRC_IN: 只保留缓存位图中与圆形重叠的部分
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        cacheCanvas.drawBitmap(cacheBitmap, rect, rect, maskPaint);
        canvas.drawBitmap(resultBitmap, 0, 0, ripplePaint);
        resultBitmap.recycle();
        }

        // The ripple color is restored on every frame, after any reveal changed it.
        ripplePaint.setColor(rippleColor);
        // Alpha set here applies to the next frame. Style 1 holds maxAlpha until progress passes
        // 0.6 and then fades over the reveal: on frame 31, bitmapFrame is 11, giving 90 − 90 ×
        // 110/290 = 55. Other styles fade with overall progress, to 45 at halfway.
        if (rippleStyle == 1) {
        if ((float) frameIndex * frameDelay / duration > 0.6f)
        ripplePaint.setAlpha((int) (maxAlpha - (maxAlpha * ((float) bitmapFrame * frameDelay / fadeDuration))));
        else
        ripplePaint.setAlpha(maxAlpha);
        } else
        ripplePaint.setAlpha((int) (maxAlpha - (maxAlpha * ((float) frameIndex * frameDelay / duration))));

        frameIndex++;
        }
        }
    }

    /** 拦截事件前先交给自身的onTouchEvent()处理 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Events headed for children are fed to this layout's gesture detector first, so taps on
        // children ripple too.
        this.onTouchEvent(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
// 创建缩放动画(缩放范围1f ~ scaleFactor)
        scaleAnimation = new ScaleAnimation(1, scaleFactor, 1, scaleFactor, w / 2, h / 2);
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1); // 0为一次，负数无限，正数正常循环 
    }

    /** 产生涟漪 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true on tap-up via RippleGestureListener; long presses are handled inside that
        // listener instead.
        if (gestureDetector.onTouchEvent(event)) {
            this.startRippleAt(event);
            this.dispatchClick(false);
        }
// 必须调super(event);
        return super.onTouchEvent(event);
    }

}
