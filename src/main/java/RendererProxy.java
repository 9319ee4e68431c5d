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
   
   public void draw( Graphics g, int a, int b, int c, int d, int e )
   {
      getDelegate().draw( g, a, b, c, d, e );
   }
}
