package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The list rows' corner label ("new", "top" ...): a triangle in the top-left corner filled with
 * {@link #labelColor} by {@link #trianglePaint}, with the text {@link #labelText} along its edge. Callers set the
 * fields and call {@code postInvalidate()}.
 */
public class CornerLabelView extends View {

    /** The label's text. */
    public String labelText = "";

    /** The label's colour. */
    public int labelColor = Color.RED;

    /** The paint of the triangle. */
    public final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trianglePaint.setColor(labelColor);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, trianglePaint);
        canvas.save();
        canvas.rotate(-45, w / 2, h / 2);
        canvas.drawText(labelText == null ? "" : labelText, w / 2, h / 2 - (h / 4), textPaint);
        canvas.restore();
    }
}
