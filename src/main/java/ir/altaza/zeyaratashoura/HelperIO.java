package ir.altaza.zeyaratashoura;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/** Helper IO
 * 
 *	Helper methods for copying and closing streams.
 */
public class HelperIO {

	/** close stream
	 * 
	 * 	@param InputStream.
	 */
	public static void closeStream(InputStream stream) {
		// a stream that failed to open is left null
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** close stream
	 * 
	 * 	@param OutputStream.
	 */
	public static void closeStream(OutputStream stream) {
		// a stream that failed to open is left null
		if (stream == null) {
			return;
		}
		try {
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** close filechannel stream
	 * 
	 * 	@param FileChannel.
	 */
	public static void closeChannel(FileChannel channel) {
		try {
			channel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** copyfile from one into another file
	 * 
	 * 	@param source file
	 * 	@param destination file
	 */
	public static void copyFile(String inputFilename, String outputFilename) {
		InputStream fileInput = null;
		OutputStream fileOutput = null;
		try {
			fileInput = new FileInputStream(inputFilename);
			// Opened after the input, so a missing source never creates or truncates the
			// destination.
			fileOutput = new FileOutputStream(outputFilename);
			copyFile(fileInput, fileOutput);
		} catch (IOException e) {
			// Failures are printed, not thrown, so a caller cannot tell a failed copy from a good
			// one.
			e.printStackTrace();
		} finally {
			closeStream(fileInput);
			closeStream(fileOutput);
		}
	}
	
	/** Copy file into outputstream
	 * 
	 * 	@param source file
	 * 	@param OutputStream
	 */
	public static void copyFile(String inputFilename, OutputStream outputStream) {
		InputStream fileInput = null;
		try {
			fileInput = new FileInputStream(inputFilename);
			copyFile(fileInput, outputStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(fileInput);
			// The caller's stream is closed even when the source file cannot be opened.
			closeStream(outputStream);
		}
	}
	
	/** Copy input stream into destination file
	 * 
	 * 	@param InputStream
	 * 	@param destination file path
	 */
	public static void copyFile(InputStream inputStream, String outputFilename) throws IOException {
		OutputStream fileOutput = null;
		try {
			fileOutput = new FileOutputStream(outputFilename);
			copyFile(inputStream, fileOutput);
		} finally {
			closeStream(inputStream);
			closeStream(fileOutput);
		}
	}
	
	/** Copy input stream into outputstream
	 * 
	 * 	@param InputStream
	 * 	@param OutputStream
	 */
	public static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
		// Each read may fill only part of the buffer, so only lenRead bytes are written. A
		// 20000-byte input is copied as 8192, 8192, then 3616 bytes.
		byte[] buffer = new byte[8192];
		int lenRead;
		try {
			while((lenRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, lenRead);
			}
		} finally {
			// Both streams are always closed here, so the overloads that call this close them a
			// second time.
			closeStream(inputStream);
			closeStream(outputStream);
		}
	}
	
}
