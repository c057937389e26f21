/*
 * Averages the red level of a YUV420 semi-planar frame, which is a full luma plane followed by
 * interleaved V/U bytes, one pair per 2x2 pixel block. Each pixel is converted to RGB in
 * fixed-point integers and only red is summed.
 */
package healthy.heartratemonitor.helper

class ProcessingHelper {

    companion object {
        fun decodeYUV420SPtoRedAvg(yuv420sp: ByteArray?, width: Int, height: Int): Int {
            if (null == yuv420sp) return 0

            // Integer division truncates, and a zero width or height throws ArithmeticException.
            return decodeYUV420SPtoRedSum(yuv420sp, width, height) / (width * height)
        }

        private fun decodeYUV420SPtoRedSum(yuv420sp: ByteArray?, width: Int, height: Int): Int {

            if (null == yuv420sp) return 0

            val frameSize = width * height

            var sum = 0
            var y1192 = 0
            var r: Int
            var g: Int
            var b: Int
            var y: Int
            var yp = 0
            var uvp: Int

            for (j in 0 until height) {
                // There are half as many chroma rows, so rows 2k and 2k+1 read the same V/U row.
                uvp = frameSize + (j shr 1) * width

                var u = 0
                var v = 0

                for (i in 0 until width) {
                    y = (0xff and yuv420sp[yp].toInt()) - 16

                    if (y < 0) {
                        y = 0
                    }

                    if ((i and 1) == 0) {
                        v = (0xff and yuv420sp[uvp++].toInt()) - 128
                        u = (0xff and yuv420sp[uvp++].toInt()) - 128
                    }

                    y1192 = 1192 * y
                    r = y1192 + 1634 * v
                    g = y1192 - 833 * v - 400 * u
                    b = y1192 + 2066 * u

                    // Clamping to 0..262143 keeps each channel in 18 bits, so r shl 6 masked by
                    // 0xff0000 then shr 16 yields r shr 10. For example, 262143 adds 255.
                    r = if (r < 0) 0 else if (r > 262143) 262143 else r
                    g = if (g < 0) 0 else if (g > 262143) 262143 else g
                    b = if (b < 0) 0 else if (b > 262143) 262143 else b

                    // Only the red channel of the ARGB pixel is accumulated
                    sum += (0xff000000.toInt() or (r shl 6 and 0xff0000) or (g shr 2 and 0xff00) or (b shr 10 and 0xff)) shr 16 and 0xff

                    yp++
                }
            }

            return sum
        }
    }
}
