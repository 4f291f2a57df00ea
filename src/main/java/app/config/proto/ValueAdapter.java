/*
 * Binds TableProto.Table as the type argument of the generic d_2.a_2 base and adds no members.
 */
package app.config.proto;

import com.google.tagmanager.b.a.d_2;

final class ValueAdapter extends d_2.a_2<TableProto.Table> {
}
