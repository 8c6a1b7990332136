/*
 * Draws a bitmap that can be panned with one finger and pinch-zoomed with two. onTouchEvent only
 * updates touchMode, the deltas, scale and the pinch centre, then calls invalidate. onDraw
 * rebuilds the matrix from those fields by fitting, zooming around the pinch centre, or panning.
 * offsetX/offsetY and imageWidth/imageHeight carry the image's placement and size between frames
 * and are used to keep its edges from entering the view. Each zoom frame reports scale, offsets
 * and matrix to the ScaleMatrixListener, which must be set before pinching.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZoomImageView extends View {
    /**
     * 原始View宽度
     */
    private int viewWidth;

    /**
     * 原始View高度
     */
    private int viewHeight;

    // 触摸中心X
    private float touchCenterX;
    // 触摸中心Y
    private float touchCenterY;

    /**
     * 图片显示宽度
     */
    private float imageWidth;
    /**
     * 图片显示高度
     */
    private float imageHeight;

    // 最小放大大小
    private float minScale;

    // X方向移动
    private float deltaX;
    // Y方向移动
    private float deltaY;

    /**
     * Current left and top of the drawn image in view pixels, carried from one frame to the next.
     */
    private float offsetX;
    private float offsetY;
    // 当前图片的缩放比
    private float scale;
    // 本次缩放比例
    private float scaleStep;
    // 触屏模式: 1 初始, 2 放大, 3 缩小, 4 拖动
    private int touchMode = 1;
    /**
     * Reset and rebuilt by each draw mode.
     */
    private Matrix matrix = new Matrix();
    private Bitmap bitmap;

    private ScaleMatrixListener onZoomListener;
    /**
     * -1 marks that there is no previous single-finger position.
     */
    private float lastX = -1, lastY = -1;

    // 最后一次触控资源间隔
    private double lastSpacing;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 触摸间隔
     * 
     * @param event
     * @return
     */
    private double fingerSpacing(MotionEvent event) {
        // Euclidean distance between the first two pointers; for example, gaps of 30 and 40 px
        // give 50. Needs two pointers.
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 绘制初始适配
     * 
     * @param canvas
     */
    private void drawFitToView(Canvas canvas) {
        if (bitmap != null) {
            matrix.reset();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // 先让图片居中
            if (width <= viewWidth && height <= viewHeight) {
                // 如果图片的尺寸小于View的尺寸,则让图片置于View中央
                float torwards_x = (viewWidth - bitmap.getWidth()) / 2.0f;
                // A bitmap that fits both ways is drawn at natural size and centred. Example:
                // 200×100 in a 400×300 view lands at (100, 100). minScale becomes 1, allowing zoom
                // up to 4×.
                float torwards_y = (viewHeight - bitmap.getHeight()) / 2.0f;
                matrix.postTranslate(torwards_x, torwards_y);
                offsetX = torwards_x;
                offsetY = torwards_y;
                minScale = 1.0f;
                scale = 1.0f;
                imageWidth = width;
                imageHeight = height;
            } else {
                // 如果长超过超过宽尽量fit吧宽撑满
                if (width * viewHeight > height * viewWidth) {
                    // Comparing cross products avoids division. A relatively wider bitmap fills
                    // the width and is centred vertically; for example, 1000×500 in a 500×500 view
                    // scales by 0.5 and sits at y = 125.
                    scale = viewWidth / (width * 1.0f);
                    matrix.postScale(scale, scale);
                    float y = (viewHeight - (height * scale)) / 2.0f;
                    // 让图片的高度居中
                    matrix.postTranslate(0, y);
                    offsetY = y;
                    minScale = scale;
                } else {
                    // 如果图片的宽撑满
                    scale = viewHeight / (height * 1.0f);
                    // Otherwise the image fills the height and is centred horizontally. This
                    // fitting scale becomes minScale, the lower pinch limit.
                    matrix.postScale(scale, scale);
                    float x = (viewWidth - (width * scale)) / 2.0f;
                    // 让图片的宽居中
                    matrix.postTranslate(x, 0);
                    offsetX = x;
                    minScale = scale;
                }
                // The on-screen size that later pan and zoom clamping compares against the view.
                imageWidth = width * minScale;
                imageHeight = height * minScale;
            }
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * 绘制放大
     * 
     * @param canvas
     */
    private void drawZoomed(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);

        float image_width = bitmap.getWidth() * scale;
        float image_height = bitmap.getHeight() * scale;

        // 图片宽度小于屏幕宽度，则禁止左右移动
        float temp_x;
        // The centring test uses the previous frame's imageWidth, while the centred position uses
        // the newly scaled width.
        if (imageWidth < viewWidth) {
            temp_x = (viewWidth - image_width) * 0.5f;
        } else {
            // Keeps the pinch centre fixed. Example: offsetX -100, centre 200 and step 1.5 give
            // -150 - 100 = -250, so the image point under the centre stays there.
            temp_x = offsetX * scaleStep + touchCenterX * (1 - scaleStep);

            // Clamps so the left edge stays at or left of 0 and the right edge does not move
            // inside the view.
            if (temp_x > 0) {
                temp_x = 0;
            } else if ((viewWidth - temp_x) > image_width) {
                temp_x = viewWidth - image_width;
            }
        }

        // 图片高度小于屏幕高度，则禁止上下移动
        float temp_y;
        if (imageHeight < viewHeight) {
            temp_y = (viewHeight - image_height) * 0.5f;
        } else {
            temp_y = offsetY * scaleStep + touchCenterY * (1 - scaleStep);

            if (temp_y > 0) {
                temp_y = 0;
            } else if ((viewHeight - temp_y) > image_height) {
                temp_y = viewHeight - image_height;
            }
        }

        matrix.postTranslate(temp_x, temp_y);

        offsetX = temp_x;
        offsetY = temp_y;
        imageWidth = image_width;
        imageHeight = image_height;

        // Called unconditionally, so onZoomListener must be set before any zoom frame is drawn.
        onZoomListener.onScaleMatrix(scale, temp_x, temp_y, matrix);

        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * 绘制移动
     * 
     * @param canvas
     */
    private void drawPanned(Canvas canvas) {
        // Applies the deltas already clamped in onTouchEvent to the stored offsets. Scale stays
        // unchanged.
        matrix.reset();
        float temp_x = offsetX + deltaX;
        float temp_y = offsetY + deltaY;

        matrix.postScale(scale, scale);
        matrix.postTranslate(temp_x, temp_y);

        offsetX = temp_x;
        offsetY = temp_y;

        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * 记录触控资源中心
     * 
     * @param event
     */
    private void updateTouchCenter(MotionEvent event) {
        float ax = event.getX(0);
        float ay = event.getY(0);
        float bx = event.getX(1);
        float by = event.getY(1);
        // Midpoint of the first two pointers, the fixed point for zooming.
        touchCenterX = (ax + bx) * .5f;
        touchCenterY = (ay + by) * .5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only mode 1 tolerates a null bitmap. Modes 2 and 3 draw identically; the direction only
        // limits which way zoom may continue.
        switch (touchMode) {
        case 1:
            drawFitToView(canvas);
            break;
        case 2:
        case 3:
            drawZoomed(canvas);
            break;
        case 4:
            drawPanned(canvas);
            break;
        default:
            canvas.drawBitmap(bitmap, matrix, null);
            break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is captured only when the layout bounds change, and fit mode needs it before
        // drawing.
        if (changed) {
            viewWidth = this.getWidth();
            viewHeight = this.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_UP:
            // Lifting the last finger forgets the drag origin, so the next drag starts with zero
            // delta.
            lastX = -1;
            lastY = -1;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Records the starting spacing when the second finger lands, and later moves compare
            // against it.
            if (event.getPointerCount() == 2) {
                lastSpacing = fingerSpacing(event);
            }
            break;
        case MotionEvent.ACTION_POINTER_UP:
            if (event.getPointerCount() == 2) {
                // Resetting the origin means the remaining finger's first move gives zero delta.
                lastX = -1;
                lastY = -1;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (event.getPointerCount() == 1) {
                // 单指时拖动
                float currentX = event.getX();
                float currentY = event.getY();
                if (lastX == -1 && lastY == -1) {
                    lastX = currentX;
                    lastY = currentY;
                }
                touchMode = 4;
                // Each axis delta is zeroed, not shortened, when it would pull an edge inside the
                // view. Example: offsetX -10 with deltaX 15 gives 5 > 0, so the move is dropped.
                deltaX = currentX - lastX;
                deltaY = currentY - lastY;
                // 图片内容超出左边了，不允许继续左移
                if (offsetX + deltaX > 0)
                    deltaX = 0;
                // 图片内容超出右边了，不允许继续右移
                else if (viewWidth - (offsetX + deltaX) > imageWidth)
                    deltaX = 0;

                // 图片内容超出上面了，不允许继续上移
                if (offsetY + deltaY > 0)
                    deltaY = 0;

                // 图片内容超出下边了，不允许继续下移
                else if (viewHeight - (offsetY + deltaY) > imageHeight)
                    deltaY = 0;

                invalidate();

                // The last position updates even when the delta was dropped.
                lastX = currentX;
                lastY = currentY;
            } else if (event.getPointerCount() == 2) {
                // 更新触控资源中心坐标
                updateTouchCenter(event);
                // 触控资源间隔
                double fingerSpacing = fingerSpacing(event);
                // Spreading the fingers selects zoom in (2), and pinching selects zoom out (3).
                if (fingerSpacing > lastSpacing) {
                    touchMode = 2;
                } else {
                    touchMode = 3;
                }

                // 如果继续放大则限制最多到原图的4倍
                if ((touchMode == 2 && scale < minScale * 4)
                // 如果继续缩小则限制最少缩小到View的大小
                        || (touchMode == 3 && scale > minScale)) {
                    // The step is the spacing ratio; for example, 150 after 100 gives 1.5. The
                    // result is clamped into [minScale, 4 × minScale].
                    scaleStep = (float) (fingerSpacing / lastSpacing);
                    scale *= scaleStep;
                    if (scale > minScale * 4) {
                        scale = minScale * 4;
                    } else if (scale < minScale) {
                        scale = minScale;
                    }

                    invalidate();
                    // Advances only when a step was applied, so a blocked gesture keeps comparing
                    // against the older spacing.
                    lastSpacing = fingerSpacing;
                }
            }
            break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public ScaleMatrixListener getOnZoomListener() {
        return onZoomListener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Only the bitmap changes here; touchMode and scale keep their current values.
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOnZoomListener(ScaleMatrixListener onZoomListener) {
        this.onZoomListener = onZoomListener;
    }

}
