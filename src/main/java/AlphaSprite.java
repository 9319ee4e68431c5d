/*
 * Keeps its own ARGB copy of a sprite frame's pixels so the frame can be drawn at any opacity and
 * orientation. Drawing first re-rotates the buffer if the transform changed, then re-scales its
 * alpha if the opacity changed, and finally blits it with alpha processing.
 */
import javax.microedition.lcdui.Graphics;

class AlphaSprite extends SpriteFrame {

    private byte alpha = (byte) 255;
    /**
     * Opacity currently baked into pixels; 0 means the buffer has not been processed yet.
     */
    private byte lastAlpha;
    private byte appliedTransform;
    private int[] pixels;
    private byte[] alphaChannel;

    AlphaSprite(SpriteFrame sprite) {
        // copyTo must run first, because initPixels sizes the buffer from the copied regionW and
        // regionH.
        sprite.copyTo(this);
        initPixels(sprite);
    }

    private AlphaSprite() {
    }

    private void initPixels(SpriteFrame sprite) {
        ResourceManager.flushPending();

        pixels = new int[regionW * regionH];
        BaseCanvas.copyPixels(sprite.image, pixels, 0,
                regionW, sprite.regionX, sprite.regionY, regionW, regionH);

    }

    private void applyAlpha() {
        if (alpha == 0) {
            return;
        }

        int[] dst = pixels;

        // On the first move away from 255, extractAlpha normalises the buffer, which is then
        // treated as holding alpha 255.
        if (lastAlpha == 0) {
            if ((alpha & 255) == 255) {
                return;
            }

            extractAlpha();
            lastAlpha = (byte) 255;
        }

        if (alphaChannel != null) {
            int alphaScale = (alpha & 255) + 1;

            for (int i = dst.length - 1; i >= 0; --i) {
                // Scales the original alpha by (alpha+1)/256 into the top byte: an original 255 at
                // alpha 128 gives 255*129 = 32895, whose high byte 0x80 lands in bits 24-31.
                dst[i] = (alphaChannel[i] & 255) * alphaScale << 16 & 0xff000000
                        | dst[i] & 0x00ffffff;
            }
        } else {
            // Every non-key pixel already holds lastAlpha, so XOR with (alpha ^ lastAlpha) sets it
            // to alpha; going from 255 to 128 flips by 0x7F000000, and the byte sign extension
            // cancels in the XOR. Key pixels 0xff00ff stay at alpha 0.
            int alphaDiff = (alpha ^ lastAlpha) << 24;

            for (int i = dst.length - 1; i >= 0; --i) {
                if (dst[i] != 0xff00ff) {
                    dst[i] ^= alphaDiff;
                }
            }
        }

        lastAlpha = alpha;
    }

    private void extractAlpha() {
        int[] src = pixels;
        boolean hasVariance = false;

        // Any alpha strictly between 0 and 255 means the image needs the separate alpha channel.
        for (int i = src.length - 1; i >= 0; --i) {
            int a = src[i] >>> 24;

            if (a != 0 && a != 255) {
                hasVariance = true;
                break;
            }
        }

        if (hasVariance) {
            alphaChannel = new byte[src.length];

            for (int i = src.length - 1; i >= 0; --i) {
                alphaChannel[i] = (byte) (src[i] >>> 24);
            }
        } else {
            int[] dst = src;

            for (int i = src.length - 1; i >= 0; --i) {
                int c = src[i];

                if ((c & 0xff000000) != 0) {
                    // Without partial alpha, visible pixels become alpha 255 and transparent ones
                    // the 0xff00ff key that the XOR path skips.
                    dst[i] = 255 << 24 | c & 0x00ffffff;
                } else {
                    dst[i] = 0xff00ff;
                }
            }
        }

    }

    @Override
    public void draw(Graphics g, int x, int y, int transform) {
        if (alpha == 0) {
            return;
        }

        drawFrame(g, x + getFlippedX(transform), y + getFlippedY(transform),
                transform);
    }

    private void drawFrame(Graphics g, int x, int y, int transform) {
        if (appliedTransform != transform) {
            setPhase(transform);
        }

        if (alpha != lastAlpha) {
            applyAlpha();
        }

        BaseCanvas.blit(g, pixels, 0, regionW, x, y, regionW, regionH, true);
    }

    public void setAlpha(int alpha) {
        this.alpha = (byte) alpha;
    }

    @Override
    public SpriteFrame createInstance() {
        // Returns this same object, so all holders share its buffer, opacity and transform.
        return this;
    }

    private void setPhase(int transform) {
        // Rotates by the XOR of the applied and requested transforms; alphaChannel gets the same
        // rotation so it stays index-aligned.
        SpriteFrame.rotate(pixels, regionW, regionH, appliedTransform ^ transform);

        if (alphaChannel != null) {
            SpriteFrame.rotate(alphaChannel, regionW, regionH,
                    appliedTransform ^ transform);
        }

        appliedTransform = (byte) transform;
    }
}
