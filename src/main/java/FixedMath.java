public class FixedMath
{
   /*
    * Powers of e (e^0 to e^4) in fixed format.
    */
   private static int fixedTable[] =
   {
      4096, 11134, 30266, 82270, 223636
   };
   
   /*
    * Holds fixedTable[1], which is e in fixed format.
    */
   public static int FIX_E = fixedTable[1];
   
   /**
    * Values carry 12 fractional bits, so FIX_ONE is 4096 and 1.5 is stored as 6144.
    */
   public static final int FIX_SHIFT = 12;
   public static final int FIX_ONE = 1 << FIX_SHIFT;
   
   /**
    * Parses a fixed point number from a String.
    *
    * @param  string the String containing a single decimal number.
    * @return fixed format value containing the String's number.
    */
   public static int parseFixed
   (
      String string
   )
   {
      // sign doubles as the start index of the integer digits: 1 skips a leading minus sign, which
      // is applied again at the end.
      int sign = 0;
      int index = string.indexOf( '.' );
      // With no decimal point this parses to -1, and the +1 below then makes the fraction term
      // exactly 0.
      String fraction = "-1";
      
      if( string.charAt( 0 ) == '-' )
      {
         sign = 1;
      }
      
      if( index >= 0 )
      {
         fraction = string.substring( index + 1, string.length() );
         
         // Pads or truncates the fraction to four digits so it always counts ten-thousandths; "5"
         // becomes 5000.
         while( fraction.length() < 4 )
         {
            fraction = fraction + "0";
         }
         
         if( fraction.length() > 4 )
         {
            fraction = fraction.substring( 0, 4 );
         }
      }
      else
      {
         index = string.length();
      }
      
      int value = 0;
      
      // Equal when there are no integer digits, as in ".5" or "-.5", so the integer part stays 0.
      if( sign != index )
      {
         value = Integer.parseInt( string.substring( sign, index ));
      }
      
      // Example: "1.5" gives (1 << 12) + ((5001 << 12) / 10000) = 4096 + 2048 = 6144.
      int fractionValue = Integer.parseInt( fraction );
      value = ( value << FixedMath.FIX_SHIFT ) +
         ((( fractionValue + 1 ) << FixedMath.FIX_SHIFT ) / 10000 );

      if( sign == 1 )
      {
         value = -value;
      }

      return value;
   }
   
   /**
    * Multiply two fixed point numbers.
    *
    * @param  fixed1 one fixed point number.
    * @param  fixed2 other fixed point number.
    * @return the product of fixed1 and fixed2 in fixed format.
    */
   public static int mulFixed
   (
      int fixed1,
      int fixed2
   )
   {
      // The product is formed in 64 bits before the surplus 12 fraction bits are dropped, so only
      // a result outside int range overflows.
      return ( int )((( long )fixed1 * fixed2 ) >> FIX_SHIFT );
   }
   
   /**
    * Divides two fixed point numbers. Returns 0 when fixed2 is 0.
    *
    * @param  fixed1 one fixed point number.
    * @param  fixed2 other fixed point number.
    * @return the quotient of fixed1 and fixed2 in fixed format.
    */
   public static int divFixed
   (
      int fixed1,
      int fixed2
   )
   {
      if( fixed2 == 0 )
      {
         return 0;
      }
      
      // The dividend is shifted up by 24 bits in a long and the quotient down by 12, a net 12 bits
      // of scale.
      return ( int )((((( long )fixed1 ) << ( FIX_SHIFT << 1 )) / fixed2 ) >>
         FIX_SHIFT );
   }
   
   /**
    * Calculates the absolute fixed value of a primitive integer.
    * This is the same as a regular abs(), but the integer is
    * assumed to be in fixed format.
    *
    * @param  fixed number in fixed format.
    * @return the absolute value of fixed.
    */
   public static int abs
   (
      int fixed
   )
   {
      return ( fixed < 0 ) ? -fixed : fixed;
   }
   
   /**
    * Calculates the square root of a fixed point number using
    * the Newton method.
    *
    * @param  fixed number in fixed format.
    * @param  iterations the number of Newton iterations used
    *         to compute the square root.
    * @return the square root of fixed in fixed format.
    */
   public static int sqrtNewton
   (
      int fixed,
      int iterations
   )
   {
      if( fixed < 0 )
      {
         return 0;
      }
      
      if( fixed == 0 )
      {
         return 0;
      }
      
      // Starting guess is (x + 1) / 2, which is never zero for positive x, so divFixed below does
      // not hit its zero case on the first step.
      int fixed1 = ( fixed + FIX_ONE ) >> 1;
      
      for( int i = 0; i < iterations; i++ )
      {
         // Each Newton step averages the guess with x / guess.
         fixed1 = ( fixed1 + divFixed( fixed, fixed1 )) >> 1;
      }
      
      if( fixed1 < 0 )
      {
         return 0;
      }
      
      return fixed1;
   }
   
   /**
    * Calculates the square root of a fixed point number.
    *
    * @param  fixed number in fixed format.
    * @return the square root of fixed in fixed format.
    */
   public static int sqrt
   (
      int fixed
   )
   {
      // The iteration count is fixed at 16 and does not depend on the size of the input.
      return sqrtNewton( fixed, 16 );
   }
   
   /**
    * Approximates the sine of a fixed point angle. The angle is folded
    * into [-90..90] degrees and a polynomial is evaluated.
    *
    * @param  fixedRadians angle in radians, in fixed format.
    * @return the result in fixed format.
    */
   public static int sine
   (
      int fixedRadians
   )
   {
      // 180 * FIX_ONE / 12868 is degrees per radian, so this converts to fixed degrees. Java %
      // keeps the dividend's sign, which is why negatives are wrapped next.
      int fixed = mulFixed( fixedRadians, divFixed( 180 * FIX_ONE, 12868 )) % ( 360 * FIX_ONE );
      
      if( fixed < 0 )
      {
         fixed += 360 * FIX_ONE;
      }
      
      // Uses sin(180 - a) = sin(a) and sin(a - 360) = sin(a) to fold the angle into [-90, 90).
      if(( fixed >= 90 * FIX_ONE ) && ( fixed < 270 * FIX_ONE ))
      {
         fixed = ( 180 * FIX_ONE ) - fixed;
      }
      else if(( fixed >= 270 * FIX_ONE ) && ( fixed < ( 360 * FIX_ONE )))
      {
         fixed = -(( 360 * FIX_ONE ) - fixed );
      }
      
      /*
       * Scale the folded angle from degrees to quarter turns.
       */
      fixed /= 90;
      
      // At 90 degrees fixed is 4096, and the polynomial gives -18 + 326 - 2646 + 6434 = 4096, so
      // sine(quarter turn) is exactly FIX_ONE.
      int square = mulFixed( fixed, fixed );

      return mulFixed( mulFixed( mulFixed( mulFixed( -18, square ) + 326, square ) - 2646, square ) + 6434, fixed );
   }
   
   /**
    * Approximates the arc sine of a fixed point number in [-1..1].
    *
    * @param  fixed number in fixed format.
    * @return the angle in radians in fixed format, or 0 outside the range.
    */
   public static int arcSine
   (
      int fixed
   )
   {
      // Inputs beyond -1..1 give 0, not an error.
      if( abs( fixed ) > FIX_ONE )
      {
         return 0;
      }
      
      boolean negative = false;
      
      if( fixed < 0 )
      {
         negative = true;
         // arcsin is odd, so only |x| is evaluated and the sign restored at the end.
         fixed = -fixed;
      }
      
      int x = fixed;
      int u = mulFixed( x, 35 ) + ( -146 );
      
      u = mulFixed( u, x ) + 347;
      u = mulFixed( u, x ) + ( -877 );
      u = mulFixed( u, x );
      u += 6434;
      
      // Computes quarter turn - sqrt(1 - x) * poly(x). At x = 0 both factors are 6434 and 4096, so
      // the result is 0; at x = FIX_ONE the root is 0 and the result is 6434.
      int result = 6434 - mulFixed( sqrt( FIX_ONE - x ), u);
      
      if( negative )
      {
         result = -result;
      }
      
      return result;
   }
   
   /**
    * Approximates the cosine of a fixed point angle by shifting it
    * a quarter turn.
    *
    * @param  fixed the input angle in radians, in fixed format.
    * @return the result in fixed format.
    */
   public static int cosine
   (
      int fixed
   )
   {
      // cos(a) = sin(quarter turn - a), with 6434 as a quarter turn in radians.
      return sine( 6434 - fixed );
   }
   
   /**
    * Approximates the arc tangent of a fixed point number.
    *
    * @param  fixed number in fixed format.
    * @return the angle in radians in fixed format.
    */
   public static int arcTangent
   (
      int fixed
   )
   {
      // Uses atan(x) = asin(x / sqrt(1 + x * x)).
      return arcSine( divFixed( fixed, sqrt( FIX_ONE + mulFixed( fixed, fixed ))));
   }
}
