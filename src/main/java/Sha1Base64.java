/**
 * SHA-1 of a string, returned as a 28-character Base64 text ending in '='.
 */
public class Sha1Base64 {

	// 循环左移函数 (Bitwise rotation of unsigned 32bit)
	private static int rotateLeft(int value, int shift) {
		return (value << shift) | (value >>> (32 - shift));
	}

	public static String sha1Base64(String s) {
		// getBytes uses the platform default charset, so non-ASCII input may hash differently
		// across platforms.
		byte[] messageBytes = s.getBytes();
		// 1. This padding process adjusts the message's length as specified by
		// SHA-1 spec.
		int remaining = messageBytes.length;
		// For example, 55 bytes gives (63 >> 6) + 1 = 1 block, while 56 bytes needs 2 because 56 +
		// 1 + 8 exceeds 64.
		int newLen = (remaining + 8 >> 6) + 1; // Number of 512bits blocks
		int[] paddedW = new int[newLen * 16]; // This array stores all blocks
												// for processing.

		// Copy body of message into paddedW
		int i = 0;
		while (i < messageBytes.length) {
			paddedW[i >> 2] |= ((messageBytes[i] & 0xFF) << (24 - (i % 4) * 8)); // Push
																		// 8
																		// bits
																		// to
																		// higher
																		// pos
																		// in
																		// 32-bit
																		// word
			i++;
		}

		// Append a 1 bit followed by 0 bits to a message
		paddedW[i >> 2] |= (0x80 << (24 - (i % 4) * 8));
		// Append message length after padded message (in the end), in last 4
		// bytes.
		int len = messageBytes.length;
		// Only the low 32 bits of the bit length are written. The high length word stays zero,
		// which is correct below 2^29 bytes.
		paddedW[paddedW.length - 1] = len * 8; // in bits

		// 2. Prepare first hash value. [Table 1]
		int h0 = 0x67452301;
		int h1 = 0xefcdab89;
		int h2 = 0x98badcfe;
		int h3 = 0x10325476;
		int h4 = 0xc3d2e1f0;

		// Prepare word buffers, will be used in looping stage.
		int[] bufferW = new int[80]; // Word as in the spec.
		int f; // [Table 2]
		int k; // [Table 2]
		int a, b, c, d, e; // Working words [Table 3]

		for (i = 0; i < paddedW.length; i += 16) {
			// Init hash for this iteration.
			a = h0;
			b = h1;
			c = h2;
			d = h3;
			e = h4;
			// Second: split one block into 16 32bit words, and process.
			for (int j = 0; j < 80; j++) {
				// 1. Prepare 80 words. [Figure 2]
				bufferW[j] = (j < 16) ? paddedW[i + j] : rotateLeft(bufferW[j - 3] ^ bufferW[j - 8] ^ bufferW[j - 14]
						^ bufferW[j - 16], 1);
				// 2. Calculating the buffers.
				if (j < 20) {
					k = 0x5a827999;
					f = (b & c) | (~b & d);
				} else if (j < 40) {
					k = 0x6ed9eba1;
					f = b ^ c ^ d;
				} else if (j < 60) {
					k = 0x8f1bbcdc;
					f = (b & c) | (b & d) | (c & d);
				} else {
					k = 0xca62c1d6;
					f = b ^ c ^ d;
				}
				// int addition wraps modulo 2^32, as SHA-1 requires.
				int temp = rotateLeft(a, 5) + e + bufferW[j] + f + k;
				e = d;
				d = c;
				c = rotateLeft(b, 30);
				b = a;
				a = temp;

			}

			h0 = h0 + a; // TRICK: We add to original hash value not the
							// final ones.
			h1 = h1 + b;
			h2 = h2 + c;
			h3 = h3 + d;
			h4 = h4 + e;
		}

		// 3. Finally now we convert int h0-h4 to a base64 string.
		// The trailing zero word supplies the padding bits of the last group.
		int hash[] = { h0, h1, h2, h3, h4, 0 };

		// Take five 32-bit ints, and convert them into base64 string:

		byte[] base64Code = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

		byte[] b64Input = new byte[28];

		int temp;
		int inputIndex; // points to current 6 bit group

		// Convert five 32bits into base64 code, divided into 27 six-bit
		// groups (the last one padded with zero bits), followed by '='.
		// For each 6-bits, positioning it in good place in 32-bit word.
		for (inputIndex = 0; inputIndex < 27; ++inputIndex) {
			// For example, group 5 starts at bit 30 of hash[0] (else branch), and group 10 at bit
			// 28 of hash[1] (edge branch). Offsets are always multiples of 6 mod 32.
			int leftShift = inputIndex * 6;
			int arrIndex = leftShift >> 5;
			int indexInWord = leftShift & 31;

			if (indexInWord <= 26) {
				// The arithmetic shift copies sign bits, but the 0x3f mask drops them.
				b64Input[inputIndex] = base64Code[(hash[arrIndex] >> (26 - indexInWord)) & 0x3f];
			} else if (indexInWord == 28) { // Edge case.
				temp = (hash[arrIndex] & 0x0f);
				temp <<= 2;
				temp |= ((hash[arrIndex + 1] >> 30) & 0x03);
				b64Input[inputIndex] = base64Code[temp & 0x3f];
			} else {
				temp = ((hash[arrIndex] & 0x03) << 4);
				temp |= ((hash[arrIndex + 1] >> 28) & 0x0f);
				b64Input[inputIndex] = base64Code[temp & 0x3f];
			}
		}

		// 160 bits are 26 full groups plus 4 bits. The 27th group takes 2 zero bits from hash[5],
		// then one '=' pads to a 4-character multiple.
		b64Input[27] = (byte) '=';

		return new String(b64Input);
	}

}
