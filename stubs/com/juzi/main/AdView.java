// Stand-in for the ad banner SDK's view (com.juzi.main.AdView): a plain coloured bar saying "AD".
package com.juzi.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class AdView extends View {
	private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(60, 60, 140));
		m_paint.setColor(Color.WHITE);
		m_paint.setTextAlign(Paint.Align.CENTER);
		m_paint.setTextSize(24);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(400, widthMeasureSpec), resolveSize(32, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText("AD", getWidth() / 2f, getHeight() / 2f + 8, m_paint);
	}
}
