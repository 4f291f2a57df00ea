/*
 * A final String-to-String HashMap with no added behaviour.
 */
package com.zennoza.tm.tminner.emoji;

import java.util.HashMap;

final class EmojiMap extends HashMap<String, String> {
}
