import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Handles all the low-level resource functions, such as loading
 * objects and stuff from the .RP files. All of this class' functions
 * are static, so no instantiation is necessary.
 */
public class ResourceManager
{
   private static final ResourcePack pack = new ResourcePack();
   
   /**
    * Scratch arrays reused by parseFrames: flags holds 16 field flags and 4 frame-count flags,
    * bytes each field's width, shorts one frame's field values.
    */
   static boolean[] flags;
   static byte[] bytes;
   static short[] shorts;
   
   private static char key;
   private static int chunkOffset;
   
   private ResourceManager()
   {
   }
   
   /**
    * Swaps the palette of the PNG image at the given offset with the
    * given bytes. Calling it again with the same arrays restores the data.
    *
    * @param data array holding the image.
    * @param offset start of the image in data.
    * @param swapData palette bytes to exchange, or null for none.
    */
   public static void swapData( byte[] data, int offset, byte[] swapData )
   {
      if( swapData == null )
      {
         return;
      }
      // The stream starts at offset, so chunkOffset is relative to offset.
      DataInputStream stream = openInputStream( data, offset, data.length - offset );
      try
      {
         if( skipToChunk( stream ) != -1 )
         {
            int j = 0;
            // Swapping instead of copying leaves the old palette bytes in swapData, which lets a
            // second call restore the image. swapData must not be longer than the space left in
            // data after the palette chunk's start.
            for( int k = offset + chunkOffset; j < swapData.length; k++ )
            {
               byte b = data[k];
               data[k] = swapData[j];
               swapData[j++] = b;
            }
         }
      }
      catch( Exception e )
      {
      }
   }
   
   /**
    * Skips to the palette chunk of a PNG stream. chunkOffset then
    * holds the position of the chunk data.
    *
    * @return the chunk length, or -1 when the end chunk comes first.
    */
   private static int skipToChunk( DataInputStream stream )
      throws IOException
   {
      // Skips the 8-byte PNG signature. Each chunk is a 4-byte length, 4-byte type, the data and a
      // 4-byte CRC, hence the skip of size + 4.
      stream.skipBytes( 8 );
      chunkOffset = 8;
      for( ; ; )
      {
         int size = stream.readInt();
         int id = stream.readInt();
         chunkOffset = chunkOffset + 8;
         if( 0x504C5445 == id ) // PLTE
         {
            return size;
         }
         if( 0x49454E44 == id ) // IEND
         {
            return -1;
         }
         stream.skipBytes( size + 4 );
         chunkOffset = chunkOffset + size + 4;
      }
   }

   /**
    * Opens a stream over the data of the given resource.
    *
    * @param resId id of the resource to open
    */
   public static DataInputStream openStream( int resId )
   {
    DataInputStream datainput = pack.openStream(resId);
    // Marks the start so callers can reset() to the beginning of the resource.
    if(datainput.markSupported())
        datainput.mark(0); 
    return datainput;
   }
	
	public static byte[] getBytes(int resId)
	{
		return pack.readBytes(resId);	
	}


   /**
    * Returns the flag byte of the given resource.
    *
    * @param resId resource ID
    */
   public static byte getByte( int resId )
   {
      return pack.getFlag( resId );
   }
	
	public static Image getImage(int resId)
	{
		return loadImage(resId, null);
	}
	
	
	  public static Image loadImage(int resId, byte[] swapData)
  {
      return pack.loadImage(resId, swapData);
  }

   /**
    * Get resource size.
    *
    * @param resId resource ID
    */
   public static int getLength( int resId )
   {
      return pack.getSize( resId );
   }

   /**
    * Clean up all the resources of the pack.
    */
   public static void clearCache()
   {
      pack.reset();
   }

   public static FrameSet getEntry( int resId )
   {
      return FrameSet.load( resId );
   }

   /**
    * Open ByteArrayInputStream data stream in the specified array of bytes
    * in.
    *
    * @param data byte array.
    * @param offset Start position in the array.
    * @param length Data length.
    */
   public static DataInputStream openInputStream( byte[] data, int offset,
      int length )
   {
      return new DataInputStream( new ByteArrayInputStream( data, offset, length ));
   }

   /**
    * Loads the sprite frames stored in the given resource.
    *
    * @param resId resource ID
    */
   public static SpriteFrame[] loadFrames( int resId )
   {
      return loadFrames( resId, null );
   }
   
   public static SpriteFrame[] loadFrames( int resId, byte swapData[] )
   {
      DataInputStream input = openStream( resId );
      return parseFrames( resId, swapData, input, null );
   }

   private static SpriteFrame[] parseFrames( int resId, byte swapData[],
      DataInputStream imgData, DataInputStream data )
   {
      Object frameSet = null;

      try
      {
         // Header: key char, one ignored byte, a length that counts the two chars after it, the
         // field flags and the frame count. Bits 10 to 15 of resId are merged into the key.
         key = imgData.readChar();
         key |= resId & 0xfc00;
         imgData.readByte();
         int dataLength = imgData.readShort() - 4;
         byte[] frameData = new byte[dataLength];
         char fieldFlags = imgData.readChar();
         char frameCount = imgData.readChar(); 
         imgData.readFully( frameData );
         // The top four bits of the frame count are flags 16 to 19; only the low 12 bits are the
         // count.
         int mask = 0x8000;
         
         if( flags == null )
         {
            ResourceManager.flushPending();
            flags = new boolean[20];
            bytes = new byte[10];
            shorts = new short[10];
         }
         
         /*
          * Get the four flags from the top bits of the frame count.
          */
         for( int j = 0; j < 4; j++, mask >>= 1 )
         {
            flags[16 + j] = (( frameCount & mask ) != 0 );
         }
         
         frameCount &= 0xfff;
         
         /*
          * Get the 16 field flags; a cleared bit marks a present field.
          */
         for( int j = 0; j < 16; j++ )
         {
            flags[j] = (((( fieldFlags >> j ) & 1 )) == 0 );
         }
         
         int temp;
         // Flags 0 to 2 say whether each of three groups is present; for a present group, one flag
         // per field from flag 5 on chooses 2 bytes over 1. The groups hold 2, 4 and 4 fields,
         // giving 10 widths of 0, 1 or 2.
         int j = 5;
         int count = 0;
         
         /*
          * Define the size of variable groups.
          */
         for( int index = 0; index < 3; index++ )
         {
            for( int k = 0, max = ( index == 0 ) ? 2 : 4; k < max; k++ )
            {
               bytes[count++] = ( flags[index] ) ? (( flags[j++] ) ? ( byte )2 : ( byte )1 ) : ( byte )0;
            }
         }
         
         ResourceManager.flushPending();
         SpriteFrame[] frames = new SpriteFrame[frameCount];
         
         /*
          * Create the frame objects.
          */
         for( int loop = 0; loop < frameCount; loop++ )
         {
            frames[loop] = new SpriteFrame();
         }

         // Images are loaded before any field data is applied to the frames.
         SpriteFrame.loadImages( frames, key, swapData, data );
         
         /*
          * Data initialization.
          */
         for( int index = 0; index < frameCount; index++ )
         {
            count = 0;
            
            /*
             * Read each field of this frame.
             */
            for( int loop = 0; loop < shorts.length; loop++ )
            {
               /*
                * Get the offset address.
                */
               temp = 0;
               // frameData is stored field by field, each field's values for all frames together.
               // Example with 3 frames and a 2-byte field, frame 1: skip 1 << 1 = 2 bytes, read 2
               // bytes, then skip 2 << 1 = 4 to reach the next field's start at 6.
               j = bytes[loop] - 1;
               
               if( j >= 0 ) // It contains data.
               {
                  count += index << j;
                  
                  if( j == 0 ) // 1 byte
                  {
                     temp = frameData[count];
                     
                     // Read these fields as unsigned bytes.
                     if(( loop > 1 ) && ( loop != 6 ) && ( loop != 7 ))
                     {
                        temp &= 0xff;
                     }
                  }
                  else  // 2 bytes
                  {
                     // Two-byte values are big-endian; stored as short, values above 32767 become
                     // negative.
                     temp = ( frameData[count] & 0xff );
                     temp = ( temp << 8 ) | ( frameData[count + 1] & 0xff );
                  }
                  
                  count += ( frameCount - index ) << j;
               }
               
               // A field with width 0 is stored as 0 for every frame.
               shorts[loop] = ( short )temp;
            }
            
            frames[index].load( shorts );
         }
         
         frameSet = frames;
      }
      catch( Exception e )
      {
         // Any failure returns null instead of a partly read frame array.
         frameSet = null;
      }
      
      return ( SpriteFrame[] )frameSet;
   }

   public static Image createImageFromStream( InputStream stream )
      throws IOException
   {
      ResourceManager.flushPending();
      
      Image image = Image.createImage( stream );
      
      ResourceManager.flushPending();
      return image;
   }

   /**
    * Create a target image data.
    *
    * @param data The original file to read
    * @param offset position entry
    * @param length data length
    * @return Image
    */
   public static Image createImageFromBytes( byte[] data, int offset, int length )
   {
      ResourceManager.flushPending();
      
      Image image = Image.createImage( data, offset, length );
      
      ResourceManager.flushPending();
      return image;
   }

   public static void flushPending()
   {
   }
}
