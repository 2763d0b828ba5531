/*
 * A ScrollView that holds a Path, created empty in each constructor and exposed through a public
 * field and getPath. Nothing here adds to the path or draws with it. dispatchDraw only delegates
 * to ScrollView.
 */
package com.easy.money.ac.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class MineScrollView extends ScrollView {
   public final Path path;

   public MineScrollView(Context context) {
      super(context);
      this.path = new Path();
   }

   public MineScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.path = new Path();
   }

   public MineScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.path = new Path();
   }

   public final Path getPath() {
      return this.path;
   }

   public final void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
   }
}
