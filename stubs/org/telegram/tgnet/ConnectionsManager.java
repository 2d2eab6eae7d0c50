// Stand-in for the app's request sender. There is no server here: the bank-card lookup (jj0) is
// answered from card_prefixes.txt beside this class, any other request with an error. Answers
// come on a background thread; a cancelled request gets none.
package org.telegram.tgnet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ConnectionsManager {
    private static final ConnectionsManager[] instances = new ConnectionsManager[4];
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final AtomicInteger lastRequestId = new AtomicInteger();
    private final Set<Integer> cancelled = Collections.synchronizedSet(new HashSet<>());

    public static synchronized ConnectionsManager getInstance(int account) {
        if (instances[account] == null) instances[account] = new ConnectionsManager();
        return instances[account];
    }

    public int sendRequest(d0_2 request, RequestDelegate onComplete, Object quickAck, Object writeToSocket, int flags, int datacenterId, int connectionType, boolean immediate) {
        // Only request and onComplete are used; quickAck, writeToSocket, flags, datacenterId,
        // connectionType and immediate are ignored, unlike the app, which routes and flags
        // requests with them.
        int id = lastRequestId.incrementAndGet();
        thread.execute(() -> {
            d0_2 response = request instanceof jj0 ? lookUpCard(((jj0) request).a) : null;
            if (cancelled.remove(id)) return;
            onComplete.run(response, response == null ? new dr(400, "NOT_FOUND") : null);
        });
        return id;
    }

    public void cancelRequest(int requestId, boolean notifyServer) {
        // notifyServer is ignored; the id only drops an answer that has not yet been delivered.
        cancelled.add(requestId);
    }

    /** Each line of the data file: prefix|title|bank name=URL|bank name=URL... */
    private static hj0 lookUpCard(String card) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ConnectionsManager.class.getResourceAsStream("card_prefixes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] parts = line.split("\\|");
                if (parts.length < 2 || card == null || !card.startsWith(parts[0])) continue;
                hj0 answer = new hj0();
                answer.a = parts[1];
                for (int i = 2; i < parts.length; i++) {
                    gb_2 bank = new gb_2();
                    bank.b = parts[i].substring(0, parts[i].indexOf('='));
                    bank.a = parts[i].substring(parts[i].indexOf('=') + 1);
                    answer.b.add(bank);
                }
                return answer;
            }
        } catch (Exception ignore) {
        }
        return null;
    }
}
