/*
 * Runnable that finishes one hit map: a blank "&cid" gets b.l, then, unless I.a(b.n).d() or
 * b.d(map) holds, pending b.k parameters merge in and b.m.a receives the converted map.
 */
package com.google.analytics.tracking.android;

import android.text.TextUtils;

import java.util.Map;

class C implements Runnable{
    final G b;
    final Map a;
    C(G g, Map map){
        this.b = g;
        this.a = map;
    }

    // Fills in the client id and, unless the hit is suppressed, hands it on for sending
    @Override
    public void run(){
        if(TextUtils.isEmpty((CharSequence)this.a.get("&cid"))){
            this.a.put("&cid", b.l);
        }

        if(!I.a(this.b.n).d() && !b.d(this.a)){
            if(!TextUtils.isEmpty(b.k)){
                H.c().a(true);

                this.a.putAll(new P().b(this.b.k).a());

                H.c().a(false);

                // Cleared so these pending parameters merge into one hit only.
                b.k = null;
            }

            G.access$4400(b, this.a);

            Map<String, String> wireParams = K.a(this.a);
            // Long.valueOf throws if "&ht" is missing or not numeric.
            b.m.a(wireParams, Long.valueOf((String)this.a.get("&ht")).longValue(), this.b.c(this.a), this.b.j);

        }
    }
}
