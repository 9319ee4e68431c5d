/*
 * One rectangular cut of a shared atlas image, plus an offset and a cell box used for layout and
 * hit regions. load unpacks ten shorts into the fields, loadImages attaches the atlas, and draw
 * copies the region to the screen, with flip bit 1 (vertical) and bit 2 (horizontal) mirroring the
 * offset. computeBounds and fillRects turn the cell box into a Region, swapping axes when bit 4 is
 * set. Static helpers flip raw pixel arrays in place.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteFrame extends Element {
   public short srcX;
   public short srcY;
   public short regionW;
   public short regionH;
   public short offsetX;
   public short offsetY;
   public short cellWidth;
   public short cellHeight;
   /**
    * Nonzero when the packed width word had its top bit set; it selects a circular region instead
    * of a rectangle.
    */
   public byte roundBox;
   /**
    * Top-left of the source rectangle inside the atlas, unlike srcX/srcY, which offset the drawn
    * image from the draw point.
    */
   short regionX;
   short regionY;
   private static int key = 55524;
   Image image;
   static final short[] flagValues = new short[]{0, 16384, 8192, 24576};

   /**
    * Copies the layout fields only; regionX, regionY and image keep the target's own values.
    */
   void copyTo(SpriteFrame other) {
      other.srcX = this.srcX;
      other.srcY = this.srcY;
      other.regionW = this.regionW;
      other.regionH = this.regionH;
      other.offsetX = this.offsetX;
      other.offsetY = this.offsetY;
      other.cellWidth = this.cellWidth;
      other.cellHeight = this.cellHeight;
      other.roundBox = this.roundBox;
   }

   /**
    * With bit 2 set the left edge mirrors across zero: srcX -3 and regionW 10 give -7, so the box
    * spans -7..3 instead of -3..7.
    */
   public int getFlippedX(int transModes) {
      return (transModes & 2) == 0?this.srcX:-(this.srcX + this.regionW);
   }

   public int getFlippedY(int transModes) {
      return (transModes & 1) == 0?this.srcY:-(this.srcY + this.regionH);
   }

   public int getWidth(int transModes) {
      return this.regionW;
   }

   public int getHeight(int transModes) {
      return this.regionH;
   }

   /**
    * Bit 4 swaps width and height and takes x from the vertical terms, each axis still mirrored by
    * its own flag; the result is then moved by dx, dy. Returns false for an empty cell, though out
    * is filled anyway.
    */
   public boolean computeBounds(Region out, int dx, int dy, int flips) {
      if(flips == 0) {
         out.x = this.srcX + this.offsetX;
         out.y = this.srcY + this.offsetY;
         out.width = this.cellWidth;
         out.height = this.cellHeight;
      } else if((flips & 4) == 0) {
         out.x = (flips & 2) == 0?this.srcX + this.offsetX:-(this.srcX + this.offsetX + this.cellWidth);
         out.y = (flips & 1) == 0?this.srcY + this.offsetY:-(this.srcY + this.offsetY + this.cellHeight);
         out.width = this.cellWidth;
         out.height = this.cellHeight;
      } else {
         out.x = (flips & 1) == 0?this.srcY + this.offsetY:-(this.srcY + this.offsetY + this.cellHeight);
         out.y = (flips & 2) == 0?this.srcX + this.offsetX:-(this.srcX + this.offsetX + this.cellWidth);
         out.width = this.cellHeight;
         out.height = this.cellWidth;
      }

      out.group = -1;
      out.type = this.roundBox == 0?Region.REGION_RECT:Region.REGION_CIRCLE;
      out.x += dx;
      out.y += dy;
      return this.cellWidth > 0 && this.cellHeight > 0;
   }

   /**
    * Writes at most one region, into out[0], and returns how many it describes; filter is not
    * consulted.
    */
   public int fillRects(int flips, Region[] out, int filter) {
      boolean present = this.cellWidth > 0 && this.cellHeight > 0;
      if(present && out.length > 0) {
         this.computeBounds(out[0], 0, 0, flips);
      }

      return present?1:0;
   }

   /**
    * Rotation 3 sets both flips, which for a full width-by-height buffer equals reversing the
    * whole array in one pass; otherwise bit 2 mirrors each row and bit 1 reverses the row order.
    */
   static void rotate(int[] pixels, int width, int height, int rotation) {
      if(rotation == 3) {
         reverse(pixels, width, height);
      } else {
         if((rotation & 2) != 0) {
            mirrorRows(pixels, width, height);
         }

         if((rotation & 1) != 0) {
            flipColumns(pixels, width, height);
         }
      }

   }

   static void reverse(int[] pixels, int width, int height) {
      int a = 0;

      for(int b = pixels.length - 1; a < b; --b) {
         int temp = pixels[a];
         pixels[a] = pixels[b];
         pixels[b] = temp;
         ++a;
      }

   }

   static void mirrorRows(int[] pixels, int width, int height) {
      int p = 0;

      for(int y = 0; y < height; ++y) {
         int left = p;
         int right = p + width - 1;
         // With an odd width the middle pixel stays in place.
         int half = width >>> 1;

         for(int x = 0; x < half; ++x) {
            int temp = pixels[left];
            pixels[left] = pixels[right];
            pixels[right] = temp;
            ++left;
            --right;
         }

         p += width;
      }

   }

   static void flipColumns(int[] pixels, int width, int height) {
      for(int x = 0; x < width; ++x) {
         int top = x;
         // Starts at the same column in the last row; each step moves both indices one row toward
         // the middle.
         int bottom = x + width * (height - 1);
         int half = height >>> 1;

         for(int y = 0; y < half; ++y) {
            int temp = pixels[top];
            pixels[top] = pixels[bottom];
            pixels[bottom] = temp;
            top += width;
            bottom -= width;
         }
      }

   }

   /**
    * Byte twin of the int version above, with the same flag meanings.
    */
   static void rotate(byte[] pixels, int width, int height, int rotation) {
      if(rotation == 3) {
         reverse(pixels, width, height);
      } else {
         if((rotation & 2) != 0) {
            mirrorRows(pixels, width, height);
         }

         if((rotation & 1) != 0) {
            flipColumns(pixels, width, height);
         }
      }

   }

   static void reverse(byte[] pixels, int width, int height) {
      int a = 0;

      for(int b = pixels.length - 1; a < b; --b) {
         byte temp = pixels[a];
         pixels[a] = pixels[b];
         pixels[b] = temp;
         ++a;
      }

   }

   static void mirrorRows(byte[] pixels, int width, int height) {
      int p = 0;

      for(int y = 0; y < height; ++y) {
         int left = p;
         int right = p + width - 1;
         int half = width >>> 1;

         for(int x = 0; x < half; ++x) {
            byte temp = pixels[left];
            pixels[left] = pixels[right];
            pixels[right] = temp;
            ++left;
            --right;
         }

         p += width;
      }

   }

   static void flipColumns(byte[] pixels, int width, int height) {
      for(int x = 0; x < width; ++x) {
         int top = x;
         int bottom = x + width * (height - 1);
         int half = height >>> 1;

         for(int y = 0; y < half; ++y) {
            byte temp = pixels[top];
            pixels[top] = pixels[bottom];
            pixels[bottom] = temp;
            top += width;
            bottom -= width;
         }
      }

   }

   /**
    * Nothing is drawn for an empty region; the same transform goes to drawRegion so the image
    * flips to match the mirrored offset.
    */
   public void draw(Graphics g, int x, int y, int transform) {
      int drawX = x + ((transform & 2) == 0?this.srcX:-(this.srcX + this.regionW));
      int drawY = y + ((transform & 1) == 0?this.srcY:-(this.srcY + this.regionH));
      short drawW = this.regionW;
      short drawH = this.regionH;
      if(drawW > 0 && drawH > 0) {
         g.drawRegion(this.image, this.regionX, this.regionY, drawW, drawH, transform, drawX, drawY, Graphics.TOP | Graphics.LEFT);
      }

   }

   /**
    * Every frame gets the same Image object, so all must be non-null and cut from this one atlas.
    */
   static void loadImages(SpriteFrame[] frames, int resourceId, byte[] swapData, DataInputStream stream) {
      Image atlas = ResourceManager.loadImage(resourceId, swapData);

      for(int i = 0; i < frames.length; ++i) {
         frames[i].image = atlas;
      }

   }

   void load(short[] data) {
      this.srcX = data[0];
      this.srcY = data[1];
      this.regionX = data[2];
      this.regionY = data[3];
      this.regionW = data[4];
      this.regionH = data[5];
      this.offsetX = data[6];
      this.offsetY = data[7];
      // data[8] packs two values: the low 15 bits are the cell width and the top bit the round
      // flag. For 0x800A cellWidth is 10, and the unsigned shift of the sign-extended value leaves
      // roundBox at -1, which still counts as set.
      this.cellWidth = (short)(data[8] & 32767);
      this.cellHeight = data[9];
      this.roundBox = (byte)(data[8] >>> 15);
   }

   /**
    * setAlpha does nothing in this class, so the alpha only takes effect if the new instance's
    * class overrides it.
    */
   public SpriteFrame derive(int alpha) {
      SpriteFrame derived = this.createInstance();
      derived.setAlpha(alpha);
      return derived;
   }

   public SpriteFrame createInstance() {
      ResourceManager.flushPending();
      return new AlphaSprite(this);
   }

   public void setAlpha(int flags) {
   }

   SpriteFrame() {
   }
}
