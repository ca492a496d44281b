package stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the app server: the front door on the server's port. The app sends query strings
 * with raw JSON ({@code ?params={"a":"b"}}), which OkHttp leaves as they are and the old app server
 * took, but which the JDK HTTP server refuses (400). This front percent-encodes such characters in
 * each request line and passes everything else through to the JDK server unchanged.
 */
class LenientFront {

    /** The port of the first start: the server keeps its address from run to run, as a real one does. */
    private static int lastPort;

    private final ServerSocket socket;
    private final int backendPort;

    LenientFront(int backendPort) throws IOException {
        this.backendPort = backendPort;
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), lastPort), 50);
        } catch (BindException e) {
            socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
        }
        lastPort = socket.getLocalPort();
        Thread accept = new Thread(this::accept, "app-server-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                final Socket backend = new Socket(InetAddress.getByName("127.0.0.1"), backendPort);
                daemon(() -> pipe(backend, client));
                daemon(() -> requests(client, backend));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void daemon(Runnable run) {
        Thread thread = new Thread(run, "app-server-front");
        thread.setDaemon(true);
        thread.start();
    }

    /** Copies requests from the app to the server, mending each request line. */
    private static void requests(Socket client, Socket backend) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = backend.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null) {
                    break;
                }
                writeLine(out, encode(line));
                long length = 0;
                boolean chunked = false;
                String header;
                while ((header = readLine(in)) != null && !header.isEmpty()) {
                    String lower = header.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(header.substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    }
                    writeLine(out, header);
                }
                writeLine(out, "");
                if (chunked) {
                    // chunks: a hex size line, the data and its CRLF; size 0 ends, then trailers
                    for (long size; (size = Long.parseLong(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                        writeLine(out, Long.toHexString(size));
                        copy(in, out, size + 2);
                    }
                    writeLine(out, "0");
                    while ((header = readLine(in)) != null && !header.isEmpty()) {
                        writeLine(out, header);
                    }
                    writeLine(out, "");
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeBoth(client, backend);
        }
    }

    private static void writeLine(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) {
                throw new IOException("request cut short");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeBoth(from, to);
        }
    }

    private static void closeBoth(Socket a, Socket b) {
        try {
            a.close();
        } catch (IOException ignored) {
        }
        try {
            b.close();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            if (c == '\n') {
                String text = line.toString("ISO-8859-1");
                return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
            }
            line.write(c);
        }
        return line.size() == 0 ? null : line.toString("ISO-8859-1");
    }

    /** "GET /p?params={"a":1} HTTP/1.1" with the characters java.net.URI refuses percent-encoded. */
    static String encode(String requestLine) {
        int first = requestLine.indexOf(' ');
        int last = requestLine.lastIndexOf(' ');
        if (first < 0 || last <= first) {
            return requestLine;
        }
        StringBuilder target = new StringBuilder();
        for (char c : requestLine.substring(first + 1, last).toCharArray()) {
            if ("{}|\\^`\"<> ".indexOf(c) >= 0 || c > 0x7e) {
                target.append(String.format("%%%02X", (int) c));
            } else {
                target.append(c);
            }
        }
        return requestLine.substring(0, first + 1) + target + requestLine.substring(last);
    }
}
