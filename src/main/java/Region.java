/*
 * Describes an axis-aligned rectangle, or a circle inscribed in its bounding box, that can be
 * drawn and used as a hit area. intersects tests a rectangle against it and hands circles to
 * collidesCircle through the static scratch region, so each call overwrites that one shared
 * instance. draw shifts the position around paint, and fillRects copies this region into an output
 * array when it passes a group filter.
 */
import javax.microedition.lcdui.Graphics;

public class Region extends Element
{
   public static final int REGION_RECT = 3;
   public static final int REGION_CIRCLE = 4;
   public int x;
   public int y;
   public int width;
   public int height;
   /**
    * intersects treats any type other than REGION_RECT as a circle, while paint draws a circle
    * only for REGION_CIRCLE.
    */
   public int type = REGION_RECT;
   public int group;
   
   public static final Region scratch = new Region();
   
   public void copyTo
   (
      Region target
   )
   {
      target.x = x;
      target.y = y;
      target.width = width;
      target.height = height;
      target.group = group;
      target.type = type;
   }
   
   public boolean intersects
   (
      int px,
      int py,
      int pw,
      int ph
   )
   {
      if( type == REGION_RECT )
      {
         // Strict comparisons mean edges that only touch do not count: with x=0, width=10 and
         // px=10, the test 10 > 10 fails. A zero or negative size on either side never intersects.
         if(( px + pw > this.x ) && ( py + ph > this.y ) &&
            ( this.x + this.width > px ) && ( this.y + this.height > py ) &&
            ( pw > 0 ) && ( ph > 0 ) && ( this.width > 0 ) && ( this.height > 0 ))
         {
            return true;
         }
         return false;
      }
        
      // The circle's diameter comes from width alone and its centre sits at (x+dim, y+dim): width
      // 20 gives radius 10 centred 10 pixels in from x and y.
      int dim = this.width >> 1;
      
      scratch.x = px;
      scratch.y = py;
      scratch.width = pw;
      scratch.height = ph;
      
      // Check overlap/touch.
      return collidesCircle( this.x + dim, this.y + dim, dim, scratch );
   }
   
   public String toString()
   {
      return new StringBuffer().append( "x,y:" ).append( x ).append( "," ).append( y ).append( ", WxH:" ).append( width ).append( "," ).append( height ).toString();
   }
   
   public void draw
   (
      Graphics graphics,
      int x,
      int y,
      int transform
   )
   {
      // The offset is added only for paint and then taken off again, so the stored position is
      // unchanged afterwards.
      this.x += x;
      this.y += y;
      paint( graphics );
      this.x -= x;
      this.y -= y;
   }
   
   public void paint
   (
      Graphics graphics
   )
   {
      if(( width <= 0 ) || ( height <= 0 ))
      {
         return;
      }
      
      if( type == REGION_CIRCLE )
      {
         // One is subtracted because drawArc and drawRect cover one pixel more than the given
         // width and height.
         graphics.drawArc( x, y, width - 1, height - 1, 0, 360 );
      }
      else
      {
         graphics.drawRect( x, y, width - 1, height - 1 );
      }
   }
   
   /**
    * A region has no flipped form, so this getter and the three after it ignore spriteFlags.
    */
   public int getFlippedX
   (
      int spriteFlags
   )
   {
      return x;
   }
   
   public int getFlippedY
   (
      int spriteFlags
   )
   {
      return y;
   }
   
   public int getWidth
   (
      int spriteFlags
   )
   {
      return width;
   }
   
   public int getHeight
   (
      int spriteFlags
   )
   {
      return height;
   }
   
   public static boolean collidesCircle
   (
      int cx,
      int cy,
      int radius,
      Region r2
   )
   {
      // Half extents of r2, so its centre is at (r2.x + w2, r2.y + h2).
      int w2 = r2.width >> 1;
      int h2 = r2.height >> 1;
      
      int cdx = Math.abs( cx - r2.x - w2 );
      int cdy = Math.abs( cy - r2.y - h2 );
      
      // The circle cannot reach the box when its centre lies farther than half the box plus the
      // radius on either axis.
      if( cdx > w2 + radius )
      {
         return false;
      }
      if( cdy > h2 + radius )
      {
         return false;
      }
      // A centre within the box's half-width or half-height overlaps an edge band, so no corner
      // test is needed.
      if( cdx <= w2 )
      {
         return true;
      }
      if( cdy <= h2 )
      {
         return true;
      }
      
      // Check the circle area if overlapping corners.
      cdx -= w2;
      cdy -= h2;
      // Corner case: cdx and cdy are now distances past the nearest corner. With w2=h2=5, radius 5
      // and cdx=cdy=8, this gives 3 and 3, and 9+9 <= 25, so touching counts.
      if( cdx * cdx + cdy * cdy <= radius * radius )
      {
         return true;
      }
      
      return false;
   }

   public int fillRects
   (
      int transform,
      Region[] rects,
      int filter
   )
   {
      // A negative filter accepts any group. The return value counts copied regions, 0 or 1, even
      // when rects is empty and nothing is copied.
      boolean added = width > 0 && height > 0 && (( filter < 0 || filter == this.group ));

      if( added && rects.length > 0 )
      {
         copyTo( rects[0] );
      }
      
      return added ? 1 : 0;
   }
}
