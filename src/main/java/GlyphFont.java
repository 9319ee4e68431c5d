/*
 * Measures and draws text with a bitmap glyph table when one is set, and with a medium system font
 * otherwise. setGlyphs converts a packed table in place once; findGlyph then binary-searches it by
 * character code, and metrics come from fixed header entries. Strings pass through one static char
 * buffer, and drawChars measures first to apply the anchor before painting glyphs left to right.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GlyphFont {
   /**
    * Scratch buffer shared by every GlyphFont; it only grows, and each charWidth, stringWidth or
    * drawString call overwrites its start.
    */
   private static char[] charBuffer;
   private Font fallbackFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN , Font.SIZE_MEDIUM);
   private int scale = 1;
   private SpriteFrame[] glyphs;

   /**
    * A table whose entry 3 has cellHeight 255 is still packed: each entry holds a code delta, high
    * byte in srcX and low byte in srcY. The loop keeps a running sum in offsetX after moving
    * offsetX/offsetY into srcX/srcY, so deltas 65 then 1 give codes 65 and 66. Clearing entry 3
    * first stops a second call on the same table from converting it again.
    */
   public void setGlyphs(SpriteFrame[] glyphs) {
      this.glyphs = glyphs;
      if(this.glyphs != null && glyphs[3].cellHeight == 255) {
         glyphs[3].cellHeight = 0;
         short charCode = 0;

         for(int i = 0; i < glyphs.length; ++i) {
            SpriteFrame glyph = glyphs[i];
            charCode = (short)(charCode + ((glyph.srcX << 8) + (glyph.srcY & 255)));
            glyph.srcX = glyph.offsetX;
            glyph.srcY = glyph.offsetY;
            glyph.offsetX = charCode;
         }
      }
   }

   /**
    * Binary search on offsetX read as a char, so the table must be in ascending code order;
    * returns null when no table is set or the character is absent.
    */
   public SpriteFrame findGlyph(char ch) {
      SpriteFrame result = null;
      if(this.glyphs != null) {
         int start = 0;
         int end = this.glyphs.length - 1;

         while(start <= end) {
            int middle = (start + end) / 2;
            char entryChar = (char)this.glyphs[middle].offsetX;
            if(entryChar < ch) {
               start = middle + 1;
            } else {
               if(entryChar <= ch) {
                  return this.glyphs[middle];
               }

               end = middle - 1;
            }
         }
      }

      return result;
   }

   /**
    * Header entries are read through cellHeight: entry 0 gives the height, 1 the baseline, 2 the
    * advance for missing characters and 6 the kerning switch.
    */
   public int getBaselinePosition() {
      int baseline = 0;
      if(this.glyphs != null) {
         baseline = this.glyphs[1].cellHeight;
      } else if(this.fallbackFont != null) {
         baseline = this.fallbackFont.getBaselinePosition();
      }

      return baseline;
   }

   public boolean hasKerning() {
      return this.getKerning() != 0;
   }

   private int getKerning() {
      short kerning = 0;
      if(this.glyphs != null) {
         kerning = this.glyphs[6].cellHeight;
      }

      return kerning;
   }

   public int getHeight() {
      int height = 0;
      if(this.glyphs != null) {
         height = this.glyphs[0].cellHeight;
      } else if(this.fallbackFont != null) {
         height = this.fallbackFont.getHeight();
      }

      return height;
   }

   public int charWidth(char ch) {
      this.ensureBuffer(1);
      charBuffer[0] = ch;
      return this.charsWidth(charBuffer, 0, 1);
   }

   public int stringWidth(String str, int index, int length) {
      this.copyToBuffer(str, index, length);
      return this.charsWidth(charBuffer, 0, length);
   }

   public int charsWidth(char[] storage, int start, int length) {
      int i;
      if(this.glyphs != null) {
         i = start;
         int width = 0;

         for(int i1 = length + start; i < i1; ++i) {
            char ch = storage[i];
            SpriteFrame glyph = this.findGlyph(ch);
            // Characters with no glyph still advance by entry 2's cellHeight, so unknown text
            // keeps its spacing.
            width += glyph != null?glyph.cellWidth:this.glyphs[2].cellHeight;
         }

         return width;
      } else {
         i = 0;
         if(length != 0 && this.fallbackFont != null) {
            i = this.fallbackFont.charsWidth(storage, start, length);
         }

         return i;
      }
   }

   private int getLeftBearing(char[] chars, int index) {
      short leftBearing = 0;
      if(this.glyphs != null && index < chars.length) {
         SpriteFrame glyph = this.findGlyph(chars[index]);
         if(glyph != null) {
            leftBearing = glyph.srcX;
         }
      }

      return leftBearing;
   }

   /**
    * Measures to the right edge of the last found glyph's drawn region rather than summing
    * advances. Two glyphs of cellWidth 6, the second with srcX 1 and regionW 4, give 6+1+4 = 11; a
    * leftBearing of -2 makes it 13. Missing glyphs move pos but never total.
    */
   private int measureSpaced(char[] chars, int offset, int length, int leftBearing) {
      if(this.glyphs != null) {
         int total = 0;
         int pos = 0;
         int i = offset;

         for(int i1 = length + offset; i < i1; ++i) {
            char ch = chars[i];
            SpriteFrame glyph = this.findGlyph(ch);
            if(glyph != null) {
               int advance = pos + (glyph.srcX + glyph.regionW);
               pos += glyph.cellWidth;
               total = advance;
            } else {
               pos += this.glyphs[2].cellHeight;
            }
         }

         if(leftBearing < 0) {
            total -= leftBearing;
         }

         return total;
      } else {
         return this.charsWidth(chars, offset, length);
      }
   }

   public void drawString(Graphics g, String str, int x, int y, int anchor) {
      int length = str.length();
      this.copyToBuffer(str, 0, length);
      this.drawChars(g, charBuffer, 0, length, x, y, anchor);
   }

   public void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y, int anchor) {
      // y is moved to the top edge because glyphs and the fallback font are both drawn from a
      // top-left anchor.
      if((anchor & Graphics.BASELINE) != 0) {
         y -= this.getBaselinePosition();
      } else if((anchor & Graphics.BOTTOM) != 0) {
         y -= this.getHeight();
      }

      // With the kerning switch off, width comes from drawn extents plus the first glyph's left
      // bearing. Only HCENTER has bit 1, so a width of 40 shifts x by 20 when centred and by 40
      // when right-aligned.
      if((anchor & (Graphics.HCENTER | Graphics.RIGHT)) != 0) {
         int leftBearing = this.getLeftBearing(chars, offset);
         int width = this.hasKerning()?this.charsWidth(chars, offset, length):this.measureSpaced(chars, offset, length, leftBearing);
         x -= width >> (anchor & 1);
      }

      if(this.glyphs != null) {
         int px = x;
         int i = offset;

         for(int i1 = length + offset; i < i1; ++i) {
            char ch = chars[i];
            SpriteFrame glyph = this.findGlyph(ch);
            if(glyph != null) {
               glyph.draw(g, px, y, 0);
               px += glyph.cellWidth;
            } else {
               px += this.glyphs[2].cellHeight;
            }
         }
      } else if(length != 0 && this.fallbackFont != null) {
         if(g.getFont() != this.fallbackFont) {
            g.setFont(this.fallbackFont);
         }

         g.drawChars(chars, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
      }

   }

   /**
    * Reallocating discards the old contents, which every caller refills straight after.
    */
   private void ensureBuffer(int length) {
      if(charBuffer == null || charBuffer.length < length) {
         charBuffer = new char[length];
      }

   }

   private void copyToBuffer(String source, int start, int length) {
      this.ensureBuffer(length);
      source.getChars(start, start + length, charBuffer, 0);
   }
}
