/*
 * Forwards every draw call to one RectFiller, which is created on the first call and kept in a
 * static field shared by all proxy instances.
 */
import javax.microedition.lcdui.Graphics;

public class RendererProxy implements Drawer
{
   private static Drawer delegate;
   
   private static Drawer getDelegate()
   {
      if( delegate == null )
      {
         delegate = new RectFiller();
      }
      return delegate;
   }
   
   public void draw( Graphics g, int x, int y, int w, int h, int alpha )
   {
      getDelegate().draw( g, x, y, w, h, alpha );
   }
}
