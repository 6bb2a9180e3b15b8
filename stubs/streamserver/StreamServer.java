/*
 * Stand-in for the radio stations' stream servers, which cannot be reached here. A small HTTP
 * server on 127.0.0.1 serving an endless MPEG-1 Layer III stream (silent frames made here, 128
 * kbit/s, 44.1 kHz, mono). A client that sends "Icy-MetaData: 1" gets icy-metaint and a
 * StreamTitle block with the given title after every metaint bytes of audio.
 *
 * Run: java -cp target/classes streamserver.StreamServer [port, 0 for a free one] [title]
 */
package streamserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class StreamServer implements Closeable {
    static final int METAINT = 8192;
    private static final int FRAME_SIZE = 144 * 128000 / 44100;

    private final ServerSocket socket;
    private final byte[] metadata;

    public StreamServer(int port, String title) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        metadata = metadataBlock(title);
        Thread acceptor = new Thread(this::accept, "stream-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The address of a stream on this server; any path serves the same stream. */
    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/" + path;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client), "stream-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                String header = line.toLowerCase(Locale.ROOT).replace(" ", "");
                icy |= header.equals("icy-metadata:1");
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n"
                    + (icy ? "icy-metaint: " + METAINT + "\r\nicy-name: Stand-in stream\r\n" : "")
                    + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            byte[] frame = frame();
            int framePos = 0;
            int untilMetadata = METAINT;
            while (!socket.isClosed()) {
                int n = Math.min(frame.length - framePos, icy ? untilMetadata : Integer.MAX_VALUE);
                out.write(frame, framePos, n);
                framePos = (framePos + n) % frame.length;
                untilMetadata -= n;
                if (icy && untilMetadata == 0) {
                    out.write(metadata);
                    untilMetadata = METAINT;
                }
            }
        } catch (IOException e) {
            // The client went away.
        }
    }

    /** One frame: MPEG-1 Layer III header, 128 kbit/s, 44.1 kHz, no padding, mono; silent body. */
    static byte[] frame() {
        byte[] frame = new byte[FRAME_SIZE];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0xC4;
        return frame;
    }

    /** A length byte (in units of 16) followed by StreamTitle='...'; padded with zeros. */
    static byte[] metadataBlock(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String title = args.length > 1 ? args[1] : "Stand-in title";
        StreamServer server = new StreamServer(port, title);
        System.out.println("Streaming on " + server.url(""));
        Thread.currentThread().join();
    }
}
