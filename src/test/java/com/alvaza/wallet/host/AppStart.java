package com.alvaza.wallet.host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start (not a test; run by tools/start.sh): launches the app from its manifest against the
 * stand-in server, prints the screen, then performs each action and prints the screen again.
 * Actions: `tap ID[#N]` (or `tap =TEXT[#N]`: the view showing that text), `type ID TEXT` (TEXT `sms:PHONE` types the code the stand-in sent), `back`, `wait` (until requests are answered),
 * `time SECONDS` (let the clock run), `sms PHONE` (prints the code the stand-in sent).
 * They come from the system property start.actions (separated by ';'), else from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Rule
    public final WalletHost host = new WalletHost();

    @Test
    public void run() throws Exception {
        WalletHost.server().echo = true;
        System.out.println("stand-in server: " + WalletHost.baseUrl());
        System.out.print(host.launch().screen());
        System.out.print(host.waitNetwork().screen());
        String given = System.getProperty("start.actions");
        List<String> actions = new ArrayList<>();
        if (given != null) actions.addAll(Arrays.asList(given.split(";")));
        BufferedReader in = given == null ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)) : null;
        for (int i = 0; ; i++) {
            String line = in != null ? in.readLine() : i < actions.size() ? actions.get(i) : null;
            if (line == null) break;
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                act(host, line);
            } catch (RuntimeException e) {
                System.out.println("(failed) " + e);
                e.printStackTrace();
            }
            System.out.print(host.screen());
        }
    }

    private static void act(WalletHost host, String line) {
        String[] word = line.split("\\s+", 3);
        switch (word[0]) {
            case "tap":
                String[] target = word[1].split("#");
                host.tap(target[0], target.length > 1 ? Integer.parseInt(target[1]) : 0).waitNetwork();
                break;
            case "type":
                String text = word.length > 2 ? word[2] : "";
                if (text.startsWith("sms:")) text = WalletHost.server().lastSmsCode(text.substring(4));
                host.type(word[1], text);
                break;
            case "back":
                host.back().waitNetwork();
                break;
            case "wait":
                host.waitNetwork();
                break;
            case "time":
                host.elapse((long) (Double.parseDouble(word[1]) * 1000)).waitNetwork();
                break;
            case "sms":
                System.out.println("SMS code for " + word[1] + ": " + WalletHost.server().lastSmsCode(word[1]));
                break;
            default:
                System.out.println("actions: tap ID[#N] | type ID TEXT | back | wait | time SECONDS | sms PHONE");
        }
    }
}
