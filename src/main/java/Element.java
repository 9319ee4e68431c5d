/*
 * Abstract drawable whose size and edge offsets depend on a transform; paint draws at the origin
 * untransformed, and fillRects reports no regions unless a subclass overrides it.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Element {
   protected Element() {
   }

   public void paint(Graphics g) {
      this.draw(g, 0, 0, 0);
   }

   public abstract void draw(Graphics g, int x, int y, int transform);

   public abstract int getFlippedX(int transform);

   public abstract int getFlippedY(int transform);

   public abstract int getWidth(int transform);

   public abstract int getHeight(int transform);

   public int fillRects(int transformMode, Region[] regions, int filter) {
      return 0;
   }
}
