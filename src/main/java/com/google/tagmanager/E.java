/*
 * Holds the debug server base URL, which starts at the default endpoint and can be replaced at run
 * time. The debug URL appends a fixed path, the string from pb.e().b() and the event number.
 */
package com.google.tagmanager;

class E {
    @com.google.android.gms.common.util.D
    static final String a = "/d?";
    static final String b = "&event_number=";
    private static final String c = "https://www.googletagmanager.com";
    private String d;

    public E() {
        this.d = c;
    }

    public void a(String endpoint) {
        this.d = endpoint;
        Qa.c("The Ctfe server endpoint was changed to: " + endpoint);
    }

    public String a() {
        return this.d;
    }

    // Debug URL for the given event number.
    String a(int eventNumber) {
        // For event 3 this gives the base URL, then "/d?", then the pb string, then
        // "&event_number=3".
        return this.d + "/d?" + pb.e().b() + "&event_number=" + eventNumber;
    }
}
