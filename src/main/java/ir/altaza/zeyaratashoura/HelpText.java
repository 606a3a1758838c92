/*
 * TextView subclass whose three standard constructors, used from code and XML inflation, each call
 * initialize; initialize returns at once in the layout editor and has no other steps.
 */
package ir.altaza.zeyaratashoura;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HelpText extends TextView {
   public HelpText(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initialize();
   }
   public HelpText(Context context, AttributeSet attrs) {
      super(context, attrs);
      initialize();
   }
   public HelpText(Context context) {
      super(context);
      initialize();
   }
   private void initialize() {
      if (isInEditMode())
         return;
   }
}
