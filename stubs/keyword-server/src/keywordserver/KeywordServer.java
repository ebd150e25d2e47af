/*
 * Stand-in for the ad keyword service behind NetworkKeywordSetBase's URLs, which can't be had
 * here: a small HTTP server on a loopback port. GET /mobsrv/keyword.do?pid=PID&lang=... answers
 * PID's keyword line from the keywords file (one "PID LINE" per line, the line's first character
 * being its separator, e.g. "AdmobChibiwarII ;ancient;chinese"); an unknown pid gets 404.
 *
 * By hand: java -cp target/test-classes keywordserver.KeywordServer PORT KEYWORDS_FILE
 */
package keywordserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class KeywordServer {
	/** Starts serving the keywords file on the loopback port (0 picks a free one). */
	public static HttpServer start(final int pPort, final Path pKeywordsFile) throws IOException {
		final Map<String, String> lines = new HashMap<String, String>();
		for (final String line : Files.readAllLines(pKeywordsFile, StandardCharsets.UTF_8)) {
			final String[] pidAndLine = line.trim().split("\\s+", 2);
			if (pidAndLine.length == 2)
				lines.put(pidAndLine[0], pidAndLine[1]);
		}
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
		server.createContext("/mobsrv/keyword.do", pExchange -> {
			String pid = null;
			final String query = pExchange.getRequestURI().getRawQuery();
			for (final String pair : (query == null ? "" : query).split("&"))
				if (pair.startsWith("pid="))
					pid = URLDecoder.decode(pair.substring(4), "UTF-8");
			final String line = lines.get(pid);
			final byte[] body = (line == null ? "unknown pid" : line).getBytes(StandardCharsets.UTF_8);
			final int status = line == null ? 404 : 200;
			System.out.println("keyword request: pid " + pid + " -> " + status);
			pExchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = pExchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(final String[] pArgs) throws IOException {
		final HttpServer server = start(Integer.parseInt(pArgs[0]), Paths.get(pArgs[1]));
		System.out.println("Keyword server on http://127.0.0.1:" + server.getAddress().getPort() + "/mobsrv/keyword.do?pid=...");
	}
}
