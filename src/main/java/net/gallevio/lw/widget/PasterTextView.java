/*
 * A multi-line sticker text editor that draws its own text in one of four styles picked by
 * stickerText.config, and uses plain EditText drawing for any other style value. Each text change
 * lays the new text out again with a bold measuring paint and tells the size listener when the
 * wrapped height grows past the view. onSizeChanged sets usageRect, the padded area that every
 * style wraps text into, so it must run before a styled draw. Each style pass keeps its last
 * StaticLayout and records the box it covered in drawingRect, which getTextRect returns.
 * bindConfig and then updateConfig apply a StickerText's size, font and colour.
 */
package net.gallevio.lw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.gallevio.lw.data.StickerText;
import net.gallevio.lw.sticker.OnSizeChangedListener;
import net.gallevio.lw.utils.BitmapUtil;
import net.gallevio.lw.utils.SizeUtil;

@SuppressLint("AppCompatCustomView")
public class PasterTextView extends EditText {

  int count = 0;
  int lineCount = 0;

  /**
   * Box covered by the last styled draw, in view coordinates. It stays null until a style pass has
   * drawn non-empty text, and keeps the old box when a later pass returns early on empty text.
   */
  Rect drawingRect;
  /**
   * Told when the laid-out text is taller than the view. It may be null, and measureText then
   * skips the call.
   */
  OnSizeChangedListener onSizeChangedListener;

  StickerText stickerText;

  /**
   * Layout left by the most recent drawStaticLayout or style pass. Style methods read its height
   * right after drawing to size drawingRect.
   */
  StaticLayout staticLayout;

  public PasterTextView(Context context) {
    super(context);
    init();
  }

  public PasterTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PasterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public PasterTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  public void setOnSizeChangedListener(OnSizeChangedListener listener) {
    this.onSizeChangedListener = listener;
  }

  /**
   * Every constructor runs this after super, so each view starts with its own default StickerText,
   * centred gravity, touch focus and no background.
   */
  private void init() {
    stickerText = new StickerText();
    stickerText.init(getContext());
    setGravity(Gravity.CENTER);
    setFocusableInTouchMode(true);
    setFocusable(true);
    setBackgroundResource(0);
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        String text = getText().toString();
        String value = s.toString();
        Log.e("PasterTextView", "beforeTextChanged: " + s + " ");
      }

      @Override
      public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        Log.e("PasterTextView", "onTextChanged: " + s + " ");
        // Each edit is measured with the new text in s, so a listener can grow the view before the
        // next draw.
        measureText(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // Bold, like the draw paints, so the size check wraps text the same way the styles draw it.
    measurePaint = new Paint();
    measurePaint.setTypeface(Typeface.create(stickerText.fontType, Typeface.BOLD));
  }

  Paint measurePaint;

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    int textPaddingLeft;
    // The larger of the relative and absolute padding is used on each side, so padding set either
    // way is respected. For example, start 12 and left 8 gives 12.
    if (getPaddingStart() > getPaddingLeft()) {
      textPaddingLeft = getPaddingStart();
    } else {
      textPaddingLeft = getPaddingLeft();
    }

    int textPaddingHRight;
    if (getPaddingEnd() > getPaddingRight()) {
      textPaddingHRight = getPaddingEnd();
    } else {
      textPaddingHRight = getPaddingRight();
    }

    int textPaddingTop = getPaddingTop();
    int textPaddingBottom = getPaddingBottom();

    // Example: w=300, h=120 with horizontal padding 12 and vertical padding 10 gives (12, 10, 288,
    // 110). Every style lays text out at this width.
    usageRect = new Rect(textPaddingLeft, textPaddingTop, w - textPaddingHRight,
        h - textPaddingBottom);
  }

  private StaticLayout measureStaticLayout(Rect bounds, TextPaint textPaint) {
    String value = getText().toString();
    return measureStaticLayout(bounds, textPaint, value);
  }

  private StaticLayout measureStaticLayout(Rect bounds, TextPaint textPaint, String value) {
    StaticLayout staticLayout;
    // API 23 and up use the builder; older versions use the constructor with normal alignment,
    // spacing multiplier 1, no extra spacing and no font padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      staticLayout = StaticLayout.Builder
          .obtain(value, 0, value.length(), textPaint, bounds.width()).build();
    } else {
      staticLayout = new StaticLayout(value, textPaint, bounds.width(), Layout.Alignment.ALIGN_NORMAL,
          1.0F, 0.0F, false);
    }
    return staticLayout;
  }

  // Area inside the padding that text is laid out in
  Rect usageRect;

  /**
   * Checks whether the text, wrapped at the full view width, fits the view's height, and reports
   * only when it does not.
   */
  private void measureText(String value) {
    Paint paint = measurePaint;
    paint.setTextSize(getTextSize());
    // Full view bounds, not usageRect, so padding is not subtracted here.
    Rect rect = new Rect(0, 0, getWidth(), getHeight());
    StaticLayout staticLayout = measureStaticLayout(rect, new TextPaint(paint), value);
    if (staticLayout.getHeight() > rect.height()) {
      if (onSizeChangedListener != null) {
        // Example: view height 100 and layout height 140 passes 40 as the height growth. The width
        // argument is the layout width minus the view width.
        onSizeChangedListener
            .notifySizeChange(this, staticLayout.getWidth() - rect.width(),
                staticLayout.getHeight() - getHeight());
      }
    }
  }

  /**
   * Applies only the size, in sp. Font and colour wait for updateConfig.
   */
  public void bindConfig(StickerText text) {
    this.stickerText = text;
    setTextSize(TypedValue.COMPLEX_UNIT_SP, stickerText.textSizeSP);
  }

  public void updateConfig() {
    // An empty font name leaves the typeface unchanged and skips the size check.
    if (!TextUtils.isEmpty(stickerText.fontType)) {
      Typeface typeface = Typeface.create(stickerText.fontType, Typeface.NORMAL);
      setTypeface(typeface);
      measurePaint.setTypeface(Typeface.create(stickerText.fontType, Typeface.BOLD));
      measureText(getText().toString());
    }
    // A colour of 0 leaves the current text colour in place.
    if (stickerText.color != 0) {
      setTextColor(stickerText.color);
    }
  }

  /**
   * Centre alignment is why drawStaticLayout puts the layout origin at the view's horizontal
   * middle. Text size is the view's current size in pixels.
   */
  private Paint createPaint(int color, Typeface typeface) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(color);
    paint.setTypeface(typeface);
    paint.setTextSize(getTextSize());
    return paint;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Styles 1, 2, 4 and 8 replace EditText drawing entirely, so super.onDraw and its own text
    // drawing run only for other values.
    switch (stickerText.config.getStyle()) {
      case 1:
        drawNormal(canvas);
        break;
      case 2:
        drawStyle1(canvas);
        break;
      case 4:
        drawStyle2(canvas);
        break;
      case 8:
        drawStyle3(canvas);
        break;
      default:
        super.onDraw(canvas);
    }
  }

  public Rect getTextRect() {
    return drawingRect;
  }

  private void drawNormal(Canvas canvas) {
    String text = getText().toString();
    if (TextUtils.isEmpty(text)) {
      return;
    }
    int toColor = stickerText.toColor;
    Typeface typeface = Typeface.create(stickerText.fontType, Typeface.BOLD);
    Paint paint = createPaint(toColor, typeface);
    float measureText = paint.measureText(text);
    // Horizontal start of the single-line text, rounded. Example: width 300 and text width 120.4
    // give (179.6 / 2 + 0.5) = 90.3, which becomes 90.
    int startX = (int) ((getWidth() - measureText) / 2.0F + 0.5);
    drawStaticLayout(canvas, paint, 0);
    // Must follow drawStaticLayout, which assigns the staticLayout field read here.
    int startY = (getHeight() - staticLayout.getHeight()) / 2;
    drawingRect = new Rect(startX, startY, (int) (startX + measureText),
        startY + staticLayout.getHeight());
  }

  /**
   * Lays the current text out in usageRect and draws it centred, shifted right and down by offset
   * pixels. The layout is kept in the staticLayout field.
   */
  private void drawStaticLayout(Canvas canvas, Paint paint, float offset) {
    staticLayout = measureStaticLayout(usageRect, new TextPaint(paint));
    Rect measuredRect = new Rect(0, 0, staticLayout.getWidth(), staticLayout.getHeight());
    // save and restore keep the translation from leaking into later passes on the same canvas.
    canvas.save();
    // x is the middle of the view, matching the paint's centre alignment. y starts half the layout
    // height above the middle, which centres the layout vertically.
    canvas.translate(getWidth() / 2 + offset,
        getHeight() / 2 - measuredRect.height() / 2 + offset);
    staticLayout.draw(canvas);
    canvas.restore();
  }

  private void drawStyle1(Canvas canvas) {
    String text = getText().toString();
    if (TextUtils.isEmpty(text)) {
      return;
    }
    int whiteColor = Color.parseColor("#FFFFFFFF");
    int fgColor = stickerText.toColor;
    Typeface typeface = Typeface.create(stickerText.fontType, Typeface.BOLD);
    Paint paint = createPaint(fgColor, typeface);
    float measureText = paint.measureText(text);
    int startX = (int) ((getWidth() - measureText) / 2.0F + 0.5);
    float offset = 2.0F;
    // Three passes back to front: toColor shifted 2dp, a colour derived from white and toColor
    // shifted 1dp, then white unshifted on top. Later passes cover earlier ones.
    drawStaticLayout(canvas, paint, SizeUtil.dp2px(offset));
    // The colour comes from BitmapUtil.getCurrentColor given the fraction 0.5, white and toColor.
    int currentColor = BitmapUtil
        .getCurrentColor(0.5F, whiteColor, stickerText.toColor);
    drawStaticLayout(canvas, createPaint(currentColor, Typeface.create(stickerText.fontType, Typeface.BOLD)),
        SizeUtil.dp2px(1.0F));
    drawStaticLayout(canvas, createPaint(whiteColor, Typeface.create(stickerText.fontType, Typeface.BOLD)),
        0);
    // staticLayout here comes from the last, unshifted white pass.
    int startY = (getHeight() - staticLayout.getHeight()) / 2;
    drawingRect = new Rect(startX, startY, (int) (startX + measureText),
        startY + staticLayout.getHeight());
  }

  private void drawStyle2(Canvas canvas) {
    int white = Color.parseColor("#FFFFFFFF");
    int black = stickerText.toColor;
    Typeface typeface = Typeface.create(stickerText.fontType, Typeface.BOLD);
    Paint paint = createPaint(black, typeface);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    Rect bounds = new Rect(0, 0, getWidth(), getHeight());
    float padding = 6.0F;
    float paddingX = SizeUtil.dp2px(padding);
    String value = getText().toString();
    if (TextUtils.isEmpty(value)) {
      return;
    }
    // Background width is the single-line text width plus 6dp on each side, capped at the wrapped
    // layout width so multi-line text stays inside usageRect.
    float bgWidth = paint.measureText(value) + (paddingX * 2);
    float bgHeight = Math.abs(fontMetrics.bottom - fontMetrics.top) + SizeUtil.dp2px(padding);
    staticLayout = measureStaticLayout(usageRect, new TextPaint(paint));
    if (bgWidth >= staticLayout.getWidth()) {
      bgWidth = staticLayout.getWidth();
    }
    // The background height always becomes the full wrapped layout height.
    bgHeight = staticLayout.getHeight();
    float skewXOffset = 4.0F;
    // Slant of 4dp across the whole height. If dp2px gives 8 px and bgHeight is 80, skewX is 0.1,
    // and with the negative skew the bottom edge sits 8 px left of the top.
    float skewX = SizeUtil.dp2px(skewXOffset) / bgHeight;
    float bgLeft = (bounds.width() - bgWidth) / 2.0F;
    float bgTop = (bounds.height() - bgHeight) / 2.0F;
    canvas.save();
    canvas.translate(bgLeft, bgTop);
    canvas.skew(-skewX, 0);
    RectF bgRect = new RectF(0, 0, bgWidth, bgHeight);
    // First rectangle is in toColor. It is later mostly covered by the white one drawn 2dp lower
    // and to the right.
    canvas.drawRect(bgRect, paint);

    float shadowOffset = 2.0F;
    float shadowDx = SizeUtil.dp2px(shadowOffset);
    float shadowDy = shadowDx;
    // The translation adds to the skew, so the white copy keeps the same slant.
    canvas.translate(shadowDx, shadowDy);

    paint.setColor(white);
    canvas.drawRect(bgRect, paint);
    canvas.restore();
    // After restore the canvas is unskewed again, so the text is drawn upright in toColor over the
    // white block.
    paint.setColor(stickerText.toColor);
    drawStaticLayout(canvas, paint, 0);
    // The recorded box ignores the skew and the 2dp offset of the white block.
    drawingRect = new Rect((int) bgLeft, (int) bgTop, (int) (bgLeft + bgWidth),
        (int) bgTop + staticLayout.getHeight());
  }

  private void drawStyle3(Canvas canvas) {
    int white = Color.parseColor("#FFFFFFFF");
    int black = stickerText.toColor;
    Typeface typeface = Typeface.create(stickerText.fontType, Typeface.BOLD);
    Paint paint = createPaint(black, typeface);
    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
    Rect bounds = new Rect(0, 0, getWidth(), getHeight());
    float padding = 6.0F;
    float paddingX = SizeUtil.dp2px(padding);
    String value = getText().toString();
    if (TextUtils.isEmpty(value)) {
      return;
    }
    float bgWidth = paint.measureText(value) + (paddingX * 2);
    float bgHeight = Math.abs(fontMetrics.bottom - fontMetrics.top) + SizeUtil.dp2px(padding);
    staticLayout = measureStaticLayout(usageRect, new TextPaint(paint));
    if (bgWidth >= staticLayout.getWidth()) {
      bgWidth = staticLayout.getWidth();
    }
    // Width and height follow the same rules as drawStyle2, without skew or offset copy.
    bgHeight = staticLayout.getHeight();

    RectF bgRect = new RectF(0, 0, bgWidth, bgHeight);
    float bgLeft = (bounds.width() - bgRect.width()) / 2.0F;
    float bgTop = (bounds.height() - bgRect.height()) / 2.0F;
    float bgRight = bgLeft + bgWidth;

    Rect textRect = new Rect();
    textRect.left = (int) bgLeft;
    textRect.top = (int) ((bounds.height() - bgRect.height()) / 2.0F);
    textRect.right = (int) (textRect.left + bgWidth);
    textRect.bottom = (int) (textRect.top + bgHeight);

    float radius = 5.0F;
    float radiusXy = SizeUtil.dp2px(radius);
    // Rounded block in toColor with 5dp corners, drawn straight onto the canvas without a
    // translation.
    canvas.drawRoundRect(bgLeft, bgTop, bgRight, bgTop + bgHeight, radiusXy, radiusXy, paint);
    paint.setColor(white);
    // Text is drawn in white over the block.
    drawStaticLayout(canvas, paint, 0);
    drawingRect = new Rect((int) bgLeft, (int) bgTop, (int) bgRight,
        (int) bgTop + staticLayout.getHeight());
  }

  /**
   * Focus is requested before the keyboard is shown, so the soft input is attached to this view.
   */
  public void onFocus() {
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    requestFocus();
    imm.showSoftInput(this, 0);
  }

  public void forceCloseSoftKeyboard() {
    InputMethodManager imm =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
    imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
