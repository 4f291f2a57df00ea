/*
 * Defines message classes that compute their encoded size, write themselves, compare and hash
 * themselves, and rebuild themselves from input by switching on protobuf-style tags. Every class
 * follows the same cycle. b() adds up the fields that a(b_2) will write, under matching
 * conditions, and stores the total in the inherited field a. clear() restores the constructor
 * defaults, sets b to null and sets a to -1. a(a_2) loops over tags, appends repeated fields and
 * collects unmatched tags into the inherited list b, which equals, hashCode, b() and a(b_2) also
 * take in. Messages nest: Bundle2 holds Entry and Settings2 objects, Entry holds a Resource and a
 * Group2, Group2 holds Resources and Rules, Settings2 holds Point2, Span, Indexes and Version
 * values, and Item holds a Settings2.
 */
package app.config.proto;

import app.tags.proto.ResourceProto;
import app.tags.proto.ResourceProto.Resource;
import com.google.tagmanager.b.a.a_2;
import com.google.tagmanager.b.a.b_2;
import com.google.tagmanager.b.a.c_2;
import com.google.tagmanager.b.a.f_2;
import com.google.tagmanager.b.a.g_2;
import com.google.tagmanager.b.a.i_2;
import com.google.tagmanager.b.a.j_2;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Protobuf-style message classes and their enum constants.
 */
public interface ProtoSchema {

  /**
   * Seven integer levels numbered 1 through 7 in rising order; none of the message classes below
   * read these constants, so the code that uses them decides what they mean.
   */
  interface Tier {
    int LOWEST = 1;
    int LOWER = 2;
    int LOW = 3;
    int MEDIUM = 4;
    int HIGH = 5;
    int HIGHER = 6;
    int HIGHEST = 7;
  }

  /**
   * Two ordered integer constants, 1 and 2; none of the message classes below refer to them.
   */
  interface Phase {
    int FIRST = 1;
    int SECOND = 2;
  }

  /**
   * Message with two int fields, numbers 1 and 2, read back from tags 8 and 16. Unlike most
   * classes here it has no default checks, so both fields are counted and written even when they
   * are zero.
   */
  final class Point2 extends c_2 {
    /**
     * Shared zero-length array; Settings2 uses it as the default for rules, and its parser grows
     * into a new array instead of writing into this one.
     */
    public static final Point2[] EMPTY = new Point2[0];

    public int x;
    public int y;

    public Point2() {
      x = 0;
      y = 0;
    }

    /**
     * Adds the b_2.c terms for x and y to j_2.a(b), stores the sum in the inherited field a and
     * returns it. The terms here must match what a(b_2) writes field for field, or the stored size
     * and the written output disagree.
     */
    @Override
    public int b() {
      int size = 0;
      size += b_2.c(1, x);
      size += b_2.c(2, y);
      a = size + j_2.a(b);
      return a;
    }

    /**
     * Restores the constructor defaults, sets b to null and a to -1, and returns this so calls can
     * be chained; any new field has to be reset here as well as in the constructor.
     */
    public final Point2 clear() {
      x = 0;
      y = 0;
      b = null;
      a = -1;
      return this;
    }

    /**
     * Equal only to another Point2 with the same x, y and b; two null b lists count as equal, and
     * a non-null b defers to its own equals.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Point2)) {
        return false;
      }
      Point2 other = (Point2) o;
      if (x != other.x) {
        return false;
      }
      if (y != other.y) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    /**
     * Starts at 17 and multiplies by 31 before each term. For x = 1, y = 2 and a null b: 17*31+1 =
     * 528, then 528*31+2 = 16370, then 16370*31+0 = 507470. Any field added to equals needs a
     * matching term here.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + x;
      result = 31 * result + y;
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Writes x under number 1 and y under number 2 with no default check, then passes b and the
     * same output to j_2.a after the known fields.
     */
    @Override
    public void a(b_2 output) throws IOException {
      output.i(1, x);
      output.i(2, y);
      j_2.a(b, output);
    }

    /**
     * Builds a fresh Point2 and passes it the input through a(a_2); the result is that new
     * instance.
     */
    public static Point2 parseFrom(a_2 input)
        throws IOException {
      return new Point2().a(input);
    }

    /**
     * Creates an empty message and hands it, with the byte array, to g_2.a, which is declared to
     * throw f_2; the message is returned once that call completes.
     */
    public static Point2 parseFrom(byte[] data)
        throws f_2 {
      Point2 message = new Point2();
      g_2.a(message, data);
      return message;
    }

    /**
     * Loops until one of the two returns is reached: tag 0, or a false result from j_2.a in the
     * default branch. A scalar that appears twice keeps the later value, because each case simply
     * overwrites.
     */
    @Override
    public Point2 a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          // A zero tag ends this message and returns it as filled so far.
          case 0:
            return this;
          // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); tag 16 below is field 2 in the same
          // way.
          case 8:
            x = input.k();
            break;
          case 16:
            y = input.k();
            break;
          // Every unmatched tag goes to j_2.a together with b. The list is created on first use,
          // so a message with no unmatched tags keeps b null and still compares equal to a fresh
          // instance.
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            // A false result from j_2.a stops the loop and returns the message as built so far.
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message with one repeated int field (number 3) and four scalars. Fields 1, 4 and 6 are skipped
   * when they hold their defaults, while start (field 2) is counted and written even when it is
   * zero. No field 5 exists, so inverted is read from tag 48.
   */
  final class Span extends c_2 {
    public static final Span[] EMPTY = new Span[0];

    public int[] values;
    public int start;
    public int end;
    public boolean inverted;
    public boolean enabled;

    /**
     * values begins as the shared array j_2.p. The parser never writes into an existing array and
     * allocates a grown copy instead, so sharing that default across instances does not leak
     * elements between them.
     */
    public Span() {
      values = j_2.p;
      start = 0;
      end = 0;
      inverted = false;
      enabled = false;
    }

    /**
     * Counts only what a(b_2) writes, under the same conditions: enabled only when true, start
     * unconditionally, values one entry per element, and end and inverted only when they differ
     * from their defaults.
     */
    @Override
    public int b() {
      int size = 0;
      if (enabled) {
        size += b_2.a(1, enabled);
      }
      size += b_2.c(2, start);
      // Each element of values is written under its own tag, so the total is the b_2.c value of
      // every element plus one byte per element for tag 24, which is below 128 and fits in a
      // single varint byte.
      if (values != null && values.length > 0) {
        int count = 0;
        for (int i = 0; i < values.length; i++) {
          count += b_2.c(values[i]);
        }
        size += count;
        size += 1 * values.length;
      }
      // end is left out when it is zero, which matches its default, so parsing input that lacks
      // field 4 leaves end at 0 again.
      if (end != 0) {
        size += b_2.c(4, end);
      }
      if (inverted) {
        size += b_2.a(6, inverted);
      }
      a = size + j_2.a(b);
      return a;
    }

    /**
     * Mirrors the constructor field for field, then sets b to null and a to -1; the two must stay
     * in step.
     */
    public final Span clear() {
      values = j_2.p;
      start = 0;
      end = 0;
      inverted = false;
      enabled = false;
      b = null;
      a = -1;
      return this;
    }

    /**
     * Arrays.equals compares values element by element, so two Spans parsed from the same bytes
     * are equal even though they hold different array objects.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Span)) {
        return false;
      }
      Span other = (Span) o;
      if (!Arrays.equals(values, other.values)) {
        return false;
      }
      if (start != other.start) {
        return false;
      }
      if (end != other.end) {
        return false;
      }
      if (inverted != other.inverted) {
        return false;
      }
      if (enabled != other.enabled) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    @Override
    public int hashCode() {
      // Array elements are folded straight into the running hash; a null array only shifts it.
      int result = 17;
      if (values != null) {
        for (int element : values) {
          result = 31 * result + element;
        }
      } else {
        result = 31 * result;
      }
      result = 31 * result + start;
      result = 31 * result + end;
      // Booleans contribute 1 for true and 2 for false, so flipping a flag changes its term. The
      // order of these lines fixes the result, and the set of fields must match the set compared
      // in equals.
      result = 31 * result + (inverted ? 1 : 2);
      result = 31 * result + (enabled ? 1 : 2);
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Writes in ascending field number: enabled (1) only when true, start (2) unconditionally,
     * each element of values under 3, end (4) when non-zero and inverted (6) when true, then b
     * through j_2.a.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (enabled) {
        output.b(1, enabled);
      }
      output.i(2, start);
      if (values != null) {
        for (int element : values) {
          output.i(3, element);
        }
      }
      if (end != 0) {
        output.i(4, end);
      }
      if (inverted) {
        output.b(6, inverted);
      }
      j_2.a(b, output);
    }

    public static Span parseFrom(a_2 input)
        throws IOException {
      return new Span().a(input);
    }

    public static Span parseFrom(byte[] data)
        throws f_2 {
      Span message = new Span();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Span a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          case 8:
            // Tag 8 is field 1 as a varint and carries enabled; 16 carries start, 32 (field 4)
            // carries end and 48 (field 6) carries inverted.
            enabled = input.d();
            break;
          case 16:
            start = input.k();
            break;
          case 24: {
            // Reads all consecutive entries of this repeated field and appends them.
            int added = j_2.a(input, 24);
            // Appending starts at the old length, so values already present, whether from an
            // earlier run of tag 24 or set before parsing, stay at the front. With 2 existing
            // values and added = 3, the new array has length 5 and slots 2, 3 and 4 are filled.
            int index = values.length;
            int[] grown = new int[index + added];
            System.arraycopy(values, 0, grown, 0, index);
            values = grown;
            // This loop fills every new slot but the last and calls input.w() after each read, so
            // input.w() runs added - 1 times here. With added = 1 the body does not run at all.
            while (index < values.length - 1) {
              values[index] = input.k();
              input.w();
              index++;
            }
            // The last slot is filled with no input.w() call after it, leaving the outer loop's
            // own call to follow. This store needs added to be at least 1; otherwise index already
            // equals the array length.
            values[index] = input.k();
            break;
          }
          case 32:
            end = input.k();
            break;
          case 48:
            inverted = input.d();
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message of ten repeated int fields numbered 1 to 10. Each is written one element per tag and
   * read back from tag 8 times its field number, from 8 for ids up to 80 for ranks. An empty array
   * contributes nothing to the size or the output.
   */
  final class Indexes extends c_2 {
    public static final Indexes[] EMPTY = new Indexes[0];

    public int[] ids;
    public int[] offsets;
    public int[] lengths;
    public int[] widths;
    public int[] heights;
    public int[] sizes;
    public int[] counts;
    public int[] steps;
    public int[] marks;
    public int[] ranks;

    /**
     * All ten arrays start as the same j_2.p reference. Parsing replaces a field with a newly
     * allocated copy rather than writing into it, so the sharing never shows through another field
     * or another instance.
     */
    public Indexes() {
      ids = j_2.p;
      offsets = j_2.p;
      lengths = j_2.p;
      widths = j_2.p;
      heights = j_2.p;
      sizes = j_2.p;
      counts = j_2.p;
      steps = j_2.p;
      marks = j_2.p;
      ranks = j_2.p;
    }

    /**
     * For each non-empty array, adds the b_2.c values of its elements plus one byte per element
     * for the tag; all ten tags, 8 through 80, are under 128 and fit in one varint byte.
     */
    @Override
    public int b() {
      int size = 0;
      if (ids != null && ids.length > 0) {
        int count = 0;
        for (int i = 0; i < ids.length; i++) {
          count += b_2.c(ids[i]);
        }
        size += count;
        size += 1 * ids.length;
      }
      if (offsets != null && offsets.length > 0) {
        int count = 0;
        for (int i = 0; i < offsets.length; i++) {
          count += b_2.c(offsets[i]);
        }
        size += count;
        size += 1 * offsets.length;
      }
      if (lengths != null && lengths.length > 0) {
        int count = 0;
        for (int i = 0; i < lengths.length; i++) {
          count += b_2.c(lengths[i]);
        }
        size += count;
        size += 1 * lengths.length;
      }
      if (widths != null && widths.length > 0) {
        int count = 0;
        for (int i = 0; i < widths.length; i++) {
          count += b_2.c(widths[i]);
        }
        size += count;
        size += 1 * widths.length;
      }
      if (heights != null && heights.length > 0) {
        int count = 0;
        for (int i = 0; i < heights.length; i++) {
          count += b_2.c(heights[i]);
        }
        size += count;
        size += 1 * heights.length;
      }
      if (sizes != null && sizes.length > 0) {
        int count = 0;
        for (int i = 0; i < sizes.length; i++) {
          count += b_2.c(sizes[i]);
        }
        size += count;
        size += 1 * sizes.length;
      }
      if (counts != null && counts.length > 0) {
        int count = 0;
        for (int i = 0; i < counts.length; i++) {
          count += b_2.c(counts[i]);
        }
        size += count;
        size += 1 * counts.length;
      }
      if (steps != null && steps.length > 0) {
        int count = 0;
        for (int i = 0; i < steps.length; i++) {
          count += b_2.c(steps[i]);
        }
        size += count;
        size += 1 * steps.length;
      }
      if (marks != null && marks.length > 0) {
        int count = 0;
        for (int i = 0; i < marks.length; i++) {
          count += b_2.c(marks[i]);
        }
        size += count;
        size += 1 * marks.length;
      }
      if (ranks != null && ranks.length > 0) {
        int count = 0;
        for (int i = 0; i < ranks.length; i++) {
          count += b_2.c(ranks[i]);
        }
        size += count;
        size += 1 * ranks.length;
      }
      // As in every class here, the sum includes j_2.a(b) and is stored in a before it is
      // returned.
      a = size + j_2.a(b);
      return a;
    }

    /**
     * Resets all ten arrays to j_2.p, sets b to null and a to -1, and returns this; keep it in
     * step with the constructor.
     */
    public final Indexes clear() {
      ids = j_2.p;
      offsets = j_2.p;
      lengths = j_2.p;
      widths = j_2.p;
      heights = j_2.p;
      sizes = j_2.p;
      counts = j_2.p;
      steps = j_2.p;
      marks = j_2.p;
      ranks = j_2.p;
      b = null;
      a = -1;
      return this;
    }

    /**
     * Compares the ten arrays in declaration order with Arrays.equals, which treats two null
     * arrays as equal and a null array as unequal to an empty one.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Indexes)) {
        return false;
      }
      Indexes other = (Indexes) o;
      if (!Arrays.equals(ids, other.ids)) {
        return false;
      }
      if (!Arrays.equals(offsets, other.offsets)) {
        return false;
      }
      if (!Arrays.equals(lengths, other.lengths)) {
        return false;
      }
      if (!Arrays.equals(widths, other.widths)) {
        return false;
      }
      if (!Arrays.equals(heights, other.heights)) {
        return false;
      }
      if (!Arrays.equals(sizes, other.sizes)) {
        return false;
      }
      if (!Arrays.equals(counts, other.counts)) {
        return false;
      }
      if (!Arrays.equals(steps, other.steps)) {
        return false;
      }
      if (!Arrays.equals(marks, other.marks)) {
        return false;
      }
      if (!Arrays.equals(ranks, other.ranks)) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    /**
     * Folds the arrays through hashInto in the same order that equals checks them. An empty array
     * leaves the running value unchanged, while a null one multiplies it by 31: starting from 17,
     * the first gives 17 and the second 527.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = hashInto(result, ids);
      result = hashInto(result, offsets);
      result = hashInto(result, lengths);
      result = hashInto(result, widths);
      result = hashInto(result, heights);
      result = hashInto(result, sizes);
      result = hashInto(result, counts);
      result = hashInto(result, steps);
      result = hashInto(result, marks);
      result = hashInto(result, ranks);
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    // Folds the elements straight into the running hash; a null array only shifts it.
    private static int hashInto(int result, int[] array) {
      if (array != null) {
        for (int element : array) {
          result = 31 * result + element;
        }
      } else {
        result = 31 * result;
      }
      return result;
    }

    /**
     * Writes every array element by element under its own field number, 1 for ids through 10 for
     * ranks, in that order, skipping null arrays, then passes b to j_2.a.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (ids != null) {
        for (int element : ids) {
          output.i(1, element);
        }
      }
      if (offsets != null) {
        for (int element : offsets) {
          output.i(2, element);
        }
      }
      if (lengths != null) {
        for (int element : lengths) {
          output.i(3, element);
        }
      }
      if (widths != null) {
        for (int element : widths) {
          output.i(4, element);
        }
      }
      if (heights != null) {
        for (int element : heights) {
          output.i(5, element);
        }
      }
      if (sizes != null) {
        for (int element : sizes) {
          output.i(6, element);
        }
      }
      if (counts != null) {
        for (int element : counts) {
          output.i(7, element);
        }
      }
      if (steps != null) {
        for (int element : steps) {
          output.i(8, element);
        }
      }
      if (marks != null) {
        for (int element : marks) {
          output.i(9, element);
        }
      }
      if (ranks != null) {
        for (int element : ranks) {
          output.i(10, element);
        }
      }
      j_2.a(b, output);
    }

    public static Indexes parseFrom(a_2 input)
        throws IOException {
      return new Indexes().a(input);
    }

    public static Indexes parseFrom(byte[] data)
        throws f_2 {
      Indexes message = new Indexes();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Indexes a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 appends to ids. The count from j_2.a(input, 8) sizes the grown array, and
          // input.w() is called between consecutive reads but not after the last one.
          case 8: {
            int added = j_2.a(input, 8);
            int index = ids.length;
            int[] grown = new int[index + added];
            System.arraycopy(ids, 0, grown, 0, index);
            ids = grown;
            while (index < ids.length - 1) {
              ids[index] = input.k();
              input.w();
              index++;
            }
            ids[index] = input.k();
            break;
          }
          case 16: {
            int added = j_2.a(input, 16);
            int index = offsets.length;
            int[] grown = new int[index + added];
            System.arraycopy(offsets, 0, grown, 0, index);
            offsets = grown;
            while (index < offsets.length - 1) {
              offsets[index] = input.k();
              input.w();
              index++;
            }
            offsets[index] = input.k();
            break;
          }
          case 24: {
            int added = j_2.a(input, 24);
            int index = lengths.length;
            int[] grown = new int[index + added];
            System.arraycopy(lengths, 0, grown, 0, index);
            lengths = grown;
            while (index < lengths.length - 1) {
              lengths[index] = input.k();
              input.w();
              index++;
            }
            lengths[index] = input.k();
            break;
          }
          case 32: {
            int added = j_2.a(input, 32);
            int index = widths.length;
            int[] grown = new int[index + added];
            System.arraycopy(widths, 0, grown, 0, index);
            widths = grown;
            while (index < widths.length - 1) {
              widths[index] = input.k();
              input.w();
              index++;
            }
            widths[index] = input.k();
            break;
          }
          case 40: {
            int added = j_2.a(input, 40);
            int index = heights.length;
            int[] grown = new int[index + added];
            System.arraycopy(heights, 0, grown, 0, index);
            heights = grown;
            while (index < heights.length - 1) {
              heights[index] = input.k();
              input.w();
              index++;
            }
            heights[index] = input.k();
            break;
          }
          case 48: {
            int added = j_2.a(input, 48);
            int index = sizes.length;
            int[] grown = new int[index + added];
            System.arraycopy(sizes, 0, grown, 0, index);
            sizes = grown;
            while (index < sizes.length - 1) {
              sizes[index] = input.k();
              input.w();
              index++;
            }
            sizes[index] = input.k();
            break;
          }
          case 56: {
            int added = j_2.a(input, 56);
            int index = counts.length;
            int[] grown = new int[index + added];
            System.arraycopy(counts, 0, grown, 0, index);
            counts = grown;
            while (index < counts.length - 1) {
              counts[index] = input.k();
              input.w();
              index++;
            }
            counts[index] = input.k();
            break;
          }
          case 64: {
            int added = j_2.a(input, 64);
            int index = steps.length;
            int[] grown = new int[index + added];
            System.arraycopy(steps, 0, grown, 0, index);
            steps = grown;
            while (index < steps.length - 1) {
              steps[index] = input.k();
              input.w();
              index++;
            }
            steps[index] = input.k();
            break;
          }
          case 72: {
            int added = j_2.a(input, 72);
            int index = marks.length;
            int[] grown = new int[index + added];
            System.arraycopy(marks, 0, grown, 0, index);
            marks = grown;
            while (index < marks.length - 1) {
              marks[index] = input.k();
              input.w();
              index++;
            }
            marks[index] = input.k();
            break;
          }
          // Tag 80 is 10 << 3, field 10 with wire type 0; the block matches the others except for
          // its target array, ranks.
          case 80: {
            int added = j_2.a(input, 80);
            int index = ranks.length;
            int[] grown = new int[index + added];
            System.arraycopy(ranks, 0, grown, 0, index);
            ranks = grown;
            while (index < ranks.length - 1) {
              ranks[index] = input.k();
              input.w();
              index++;
            }
            ranks[index] = input.k();
            break;
          }
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message of three ints in which level is limited to Level's values while parsing. All three
   * fields are left out of the size and the output at their defaults (level 1, major 0, minor 0),
   * so a default Version contributes only what j_2.a adds for b.
   */
  final class Version extends c_2 {
    public static final Version[] EMPTY = new Version[0];

    /**
     * The three values that level accepts during parsing; LOW equals the default of 1.
     */
    public interface Level {
      int LOW = 1;
      int MEDIUM = 2;
      int HIGH = 3;
    }

    public int level;
    public int major;
    public int minor;

    /**
     * level starts at 1, which is Level.LOW, and b() and a(b_2) treat 1 as the value to omit.
     */
    public Version() {
      level = 1;
      major = 0;
      minor = 0;
    }

    @Override
    public int b() {
      int size = 0;
      // level is counted only when it differs from 1, so a LOW level is never written and a reader
      // falls back to the same 1.
      if (level != 1) {
        size += b_2.c(1, level);
      }
      if (major != 0) {
        size += b_2.c(2, major);
      }
      if (minor != 0) {
        size += b_2.c(3, minor);
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Version clear() {
      level = 1;
      major = 0;
      minor = 0;
      b = null;
      a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Version)) {
        return false;
      }
      Version other = (Version) o;
      if (level != other.level) {
        return false;
      }
      if (major != other.major) {
        return false;
      }
      if (minor != other.minor) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + level;
      result = 31 * result + major;
      result = 31 * result + minor;
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Mirrors b(): each field is written only when it differs from its default, in field-number
     * order, then b.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (level != 1) {
        output.i(1, level);
      }
      if (major != 0) {
        output.i(2, major);
      }
      if (minor != 0) {
        output.i(3, minor);
      }
      j_2.a(b, output);
    }

    public static Version parseFrom(a_2 input)
        throws IOException {
      return new Version().a(input);
    }

    public static Version parseFrom(byte[] data)
        throws f_2 {
      Version message = new Version();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Version a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 carries level. Any number other than 1, 2 or 3 is replaced by 1 instead of being
          // kept, so reading 5 yields LOW, and writing that message later omits field 1 entirely.
          case 8:
            int value = input.k();
            switch (value) {
              case Level.LOW:
              case Level.MEDIUM:
              case Level.HIGH:
                level = value;
                break;
              default:
                level = 1;
                break;
            }
            break;
          // Tags 16 and 24 are fields 2 and 3 as varints, stored with no range check.
          case 16:
            major = input.k();
            break;
          case 24:
            minor = input.k();
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Largest message here, with fields numbered 1 to 19 (8 and 11 unused): three string arrays,
   * five nested message arrays, one nested Version and several scalars. Each occurrence of a
   * nested field gets a fresh child object. A string is skipped in the size and the output when it
   * equals its default, and locale's default is DEFAULT_VERSION.
   */
  final class Settings2 extends c_2 {
    /**
     * Default for locale; b() and a(b_2) skip locale only when it equals this string, so any other
     * value is written under field 12.
     */
    private static final String DEFAULT_VERSION = "0";
    public static final Settings2[] EMPTY = new Settings2[0];

    /**
     * keys is field 19, read from tag 154 and written last, while values is field 1, so
     * declaration order differs from field order here.
     */
    public String[] keys;
    public String[] values;
    /**
     * Field 2; each element is a nested Resource, read into a new object per element.
     */
    public ResourceProto.Resource[] extras;
    /**
     * rules (field 3) holds Point2 messages; ranges, flags and groups (fields 4 to 6) hold Span
     * messages; matches (field 7) holds Indexes messages.
     */
    public Point2[] rules;
    public Span[] ranges;
    public Span[] flags;
    public Span[] groups;
    public Indexes[] matches;
    public String namespace;
    public String tag;
    public String locale;
    public String tagName;
    /**
     * Field 14; stays null until tag 114 is read, and while null nothing is counted or written for
     * it.
     */
    public Version meta;
    /**
     * Field 15, written only when non-zero and read from tag 125, which uses the fixed 32-bit wire
     * type.
     */
    public float scale;
    public boolean enabled;
    public String[] labels;
    /**
     * Field 17 as a varint, omitted when zero.
     */
    public int count;

    /**
     * values and keys get the same j_2.u array in one statement. The parser grows each into a new
     * array, so filling one never shows up in the other.
     */
    public Settings2() {
      values = keys = j_2.u;
      extras = ResourceProto.Resource.EMPTY;
      rules = Point2.EMPTY;
      ranges = Span.EMPTY;
      flags = Span.EMPTY;
      groups = Span.EMPTY;
      matches = Indexes.EMPTY;
      namespace = "";
      tag = "";
      locale = DEFAULT_VERSION;
      tagName = "";
      meta = null;
      scale = 0;
      enabled = false;
      labels = j_2.u;
      count = 0;
    }

    /**
     * Counts each field under the same condition a(b_2) uses to write it. String arrays add their
     * b_2.a values plus tag bytes, nested messages add b_2.b per element, and scalars are counted
     * only when non-default.
     */
    @Override
    public int b() {
      int size = 0;
      if (values != null && values.length > 0) {
        int count = 0;
        for (int i = 0; i < values.length; i++) {
          count += b_2.a(values[i]);
        }
        size += count;
        // Field 1's tag, 10, fits in one varint byte, so each string adds one byte for its tag.
        size += 1 * values.length;
      }
      // Message arrays are counted element by element; an empty array adds nothing and a null one
      // is skipped.
      if (extras != null) {
        for (ResourceProto.Resource element : extras) {
          size += b_2.b(2, element);
        }
      }
      if (rules != null) {
        for (Point2 element : rules) {
          size += b_2.b(3, element);
        }
      }
      if (ranges != null) {
        for (Span element : ranges) {
          size += b_2.b(4, element);
        }
      }
      if (flags != null) {
        for (Span element : flags) {
          size += b_2.b(5, element);
        }
      }
      if (groups != null) {
        for (Span element : groups) {
          size += b_2.b(6, element);
        }
      }
      if (matches != null) {
        for (Indexes element : matches) {
          size += b_2.b(7, element);
        }
      }
      if (!namespace.equals("")) {
        size += b_2.a(9, namespace);
      }
      if (!tag.equals("")) {
        size += b_2.a(10, tag);
      }
      // locale is compared with DEFAULT_VERSION rather than the empty string, matching its
      // constructor default.
      if (!locale.equals(DEFAULT_VERSION)) {
        size += b_2.a(12, locale);
      }
      if (!tagName.equals("")) {
        size += b_2.a(13, tagName);
      }
      if (meta != null) {
        size += b_2.b(14, meta);
      }
      if (scale != 0) {
        size += b_2.a(15, scale);
      }
      if (labels != null && labels.length > 0) {
        int count = 0;
        for (int i = 0; i < labels.length; i++) {
          count += b_2.a(labels[i]);
        }
        size += count;
        // labels is field 16, whose tag 130 exceeds 127 and needs two varint bytes, so each
        // element adds 2 for its tag; keys, with tag 154, does the same below.
        size += 2 * labels.length;
      }
      // This count is the field: the local variables named count above exist only inside their own
      // if blocks.
      if (count != 0) {
        size += b_2.c(17, count);
      }
      if (enabled) {
        size += b_2.a(18, enabled);
      }
      if (keys != null && keys.length > 0) {
        int count = 0;
        for (int i = 0; i < keys.length; i++) {
          count += b_2.a(keys[i]);
        }
        size += count;
        size += 2 * keys.length;
      }
      a = size + j_2.a(b);
      return a;
    }

    /**
     * Mirrors the constructor, including giving values and keys the same array and resetting
     * locale to DEFAULT_VERSION, then sets b to null and a to -1.
     */
    public final Settings2 clear() {
      values = keys = j_2.u;
      extras = ResourceProto.Resource.EMPTY;
      rules = Point2.EMPTY;
      ranges = Span.EMPTY;
      flags = Span.EMPTY;
      groups = Span.EMPTY;
      matches = Indexes.EMPTY;
      namespace = "";
      tag = "";
      locale = DEFAULT_VERSION;
      tagName = "";
      meta = null;
      scale = 0;
      enabled = false;
      labels = j_2.u;
      count = 0;
      b = null;
      a = -1;
      return this;
    }

    /**
     * Compares every field. The strings and meta allow null on both sides, and the message arrays
     * compare their elements through each element's equals.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Settings2)) {
        return false;
      }
      Settings2 other = (Settings2) o;
      if (!Arrays.equals(keys, other.keys)) {
        return false;
      }
      if (!Arrays.equals(values, other.values)) {
        return false;
      }
      if (!Arrays.equals(extras, other.extras)) {
        return false;
      }
      if (!Arrays.equals(rules, other.rules)) {
        return false;
      }
      if (!Arrays.equals(ranges, other.ranges)) {
        return false;
      }
      if (!Arrays.equals(flags, other.flags)) {
        return false;
      }
      if (!Arrays.equals(groups, other.groups)) {
        return false;
      }
      if (!Arrays.equals(matches, other.matches)) {
        return false;
      }
      if (namespace == null) {
        if (other.namespace != null) {
          return false;
        }
      } else if (!namespace.equals(other.namespace)) {
        return false;
      }
      if (tag == null) {
        if (other.tag != null) {
          return false;
        }
      } else if (!tag.equals(other.tag)) {
        return false;
      }
      if (locale == null) {
        if (other.locale != null) {
          return false;
        }
      } else if (!locale.equals(other.locale)) {
        return false;
      }
      if (tagName == null) {
        if (other.tagName != null) {
          return false;
        }
      } else if (!tagName.equals(other.tagName)) {
        return false;
      }
      if (meta == null) {
        if (other.meta != null) {
          return false;
        }
      } else if (!meta.equals(other.meta)) {
        return false;
      }
      if (scale != other.scale) {
        return false;
      }
      if (enabled != other.enabled) {
        return false;
      }
      if (!Arrays.equals(labels, other.labels)) {
        return false;
      }
      if (count != other.count) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    /**
     * Combines the fields in a fixed order that differs from declaration order, with labels folded
     * in after enabled. The float goes through Float.floatToIntBits, so 0.0f adds 0 and other
     * values add their bit pattern.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = hashInto(result, keys);
      result = hashInto(result, values);
      result = hashInto(result, extras);
      result = hashInto(result, rules);
      result = hashInto(result, ranges);
      result = hashInto(result, flags);
      result = hashInto(result, groups);
      result = hashInto(result, matches);
      result = 31 * result + (namespace == null ? 0 : namespace.hashCode());
      result = 31 * result + (tag == null ? 0 : tag.hashCode());
      result = 31 * result + (locale == null ? 0 : locale.hashCode());
      result = 31 * result + (tagName == null ? 0 : tagName.hashCode());
      result = 31 * result + (meta == null ? 0 : meta.hashCode());
      result = 31 * result + Float.floatToIntBits(scale);
      result = 31 * result + (enabled ? 1 : 2);
      result = hashInto(result, labels);
      result = 31 * result + count;
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    // Folds the elements straight into the running hash; a null array only shifts it.
    private static int hashInto(int result, Object[] array) {
      // Each element's hashCode is folded in, with 0 for a null element, so the result depends on
      // element order as well as content.
      if (array != null) {
        for (Object element : array) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      } else {
        result = 31 * result;
      }
      return result;
    }

    /**
     * Writes the fields in ascending number from 1 to 19, then b through j_2.a. values (1) comes
     * first and keys (19) last, and each condition here must match the one in b().
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (values != null) {
        for (String element : values) {
          output.b(1, element);
        }
      }
      if (extras != null) {
        for (ResourceProto.Resource element : extras) {
          output.d(2, element);
        }
      }
      if (rules != null) {
        for (Point2 element : rules) {
          output.d(3, element);
        }
      }
      if (ranges != null) {
        for (Span element : ranges) {
          output.d(4, element);
        }
      }
      if (flags != null) {
        for (Span element : flags) {
          output.d(5, element);
        }
      }
      if (groups != null) {
        for (Span element : groups) {
          output.d(6, element);
        }
      }
      if (matches != null) {
        for (Indexes element : matches) {
          output.d(7, element);
        }
      }
      if (!namespace.equals("")) {
        output.b(9, namespace);
      }
      if (!tag.equals("")) {
        output.b(10, tag);
      }
      if (!locale.equals(DEFAULT_VERSION)) {
        output.b(12, locale);
      }
      if (!tagName.equals("")) {
        output.b(13, tagName);
      }
      if (meta != null) {
        output.d(14, meta);
      }
      if (scale != 0) {
        output.b(15, scale);
      }
      if (labels != null) {
        for (String element : labels) {
          output.b(16, element);
        }
      }
      if (count != 0) {
        output.i(17, count);
      }
      if (enabled) {
        output.b(18, enabled);
      }
      if (keys != null) {
        for (String element : keys) {
          output.b(19, element);
        }
      }
      j_2.a(b, output);
    }

    public static Settings2 parseFrom(a_2 input)
        throws IOException {
      return new Settings2().a(input);
    }

    public static Settings2 parseFrom(byte[] data)
        throws f_2 {
      Settings2 message = new Settings2();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Settings2 a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 is field 1, length-delimited. The block reads values.length directly, so it
          // needs values to be non-null, as the constructor and clear() leave it; existing strings
          // stay at the front.
          case 10: {
            int added = j_2.a(input, 10);
            int index = values.length;
            String[] grown = new String[index + added];
            System.arraycopy(values, 0, grown, 0, index);
            values = grown;
            while (index < values.length - 1) {
              values[index] = input.v();
              input.w();
              index++;
            }
            values[index] = input.v();
            break;
          }
          // Message arrays treat null as empty: index starts at 0 and the copy is skipped, so an
          // array set to null before parsing still grows from zero.
          case 18: {
            int added = j_2.a(input, 18);
            int index = extras == null ? 0 : extras.length;
            ResourceProto.Resource[] grown = new ResourceProto.Resource[index + added];
            if (extras != null) {
              System.arraycopy(extras, 0, grown, 0, index);
            }
            extras = grown;
            while (index < extras.length - 1) {
              // A new Resource is created for every element and passed to input.a, so no two
              // elements share an object.
              extras[index] = new ResourceProto.Resource();
              input.a(extras[index]);
              input.w();
              index++;
            }
            extras[index] = new ResourceProto.Resource();
            input.a(extras[index]);
            break;
          }
          case 26: {
            int added = j_2.a(input, 26);
            int index = rules == null ? 0 : rules.length;
            Point2[] grown = new Point2[index + added];
            if (rules != null) {
              System.arraycopy(rules, 0, grown, 0, index);
            }
            rules = grown;
            while (index < rules.length - 1) {
              rules[index] = new Point2();
              input.a(rules[index]);
              input.w();
              index++;
            }
            rules[index] = new Point2();
            input.a(rules[index]);
            break;
          }
          case 34: {
            int added = j_2.a(input, 34);
            int index = ranges == null ? 0 : ranges.length;
            Span[] grown = new Span[index + added];
            if (ranges != null) {
              System.arraycopy(ranges, 0, grown, 0, index);
            }
            ranges = grown;
            while (index < ranges.length - 1) {
              ranges[index] = new Span();
              input.a(ranges[index]);
              input.w();
              index++;
            }
            ranges[index] = new Span();
            input.a(ranges[index]);
            break;
          }
          case 42: {
            int added = j_2.a(input, 42);
            int index = flags == null ? 0 : flags.length;
            Span[] grown = new Span[index + added];
            if (flags != null) {
              System.arraycopy(flags, 0, grown, 0, index);
            }
            flags = grown;
            while (index < flags.length - 1) {
              flags[index] = new Span();
              input.a(flags[index]);
              input.w();
              index++;
            }
            flags[index] = new Span();
            input.a(flags[index]);
            break;
          }
          case 50: {
            int added = j_2.a(input, 50);
            int index = groups == null ? 0 : groups.length;
            Span[] grown = new Span[index + added];
            if (groups != null) {
              System.arraycopy(groups, 0, grown, 0, index);
            }
            groups = grown;
            while (index < groups.length - 1) {
              groups[index] = new Span();
              input.a(groups[index]);
              input.w();
              index++;
            }
            groups[index] = new Span();
            input.a(groups[index]);
            break;
          }
          case 58: {
            int added = j_2.a(input, 58);
            int index = matches == null ? 0 : matches.length;
            Indexes[] grown = new Indexes[index + added];
            if (matches != null) {
              System.arraycopy(matches, 0, grown, 0, index);
            }
            matches = grown;
            while (index < matches.length - 1) {
              matches[index] = new Indexes();
              input.a(matches[index]);
              input.w();
              index++;
            }
            matches[index] = new Indexes();
            input.a(matches[index]);
            break;
          }
          // 74 = 9 << 3 | 2, the namespace string; 82, 98 and 106 below are fields 10, 12 and 13
          // in the same way.
          case 74:
            namespace = input.v();
            break;
          case 82:
            // this.tag names the field, because inside this method the local variable tag holds
            // the current wire tag.
            this.tag = input.v();
            break;
          case 98:
            locale = input.v();
            break;
          case 106:
            tagName = input.v();
            break;
          // 114 = 14 << 3 | 2; a fresh Version replaces any earlier meta instead of being merged
          // into it.
          case 114:
            meta = new Version();
            input.a(meta);
            break;
          // 125 = 15 << 3 | 5, the 32-bit fixed wire type, which carries the float scale.
          case 125:
            scale = input.j();
            break;
          // 130 = 16 << 3 | 2 for labels; like values, it reads labels.length with no null check.
          case 130: {
            int added = j_2.a(input, 130);
            int index = labels.length;
            String[] grown = new String[index + added];
            System.arraycopy(labels, 0, grown, 0, index);
            labels = grown;
            while (index < labels.length - 1) {
              labels[index] = input.v();
              input.w();
              index++;
            }
            labels[index] = input.v();
            break;
          }
          // 136 = 17 << 3 and 144 = 18 << 3, both wire type 0, carry count and enabled.
          case 136:
            count = input.k();
            break;
          case 144:
            enabled = input.d();
            break;
          // 154 = 19 << 3 | 2 for keys, appended the same way as values and labels.
          case 154: {
            int added = j_2.a(input, 154);
            int index = keys.length;
            String[] grown = new String[index + added];
            System.arraycopy(keys, 0, grown, 0, index);
            keys = grown;
            while (index < keys.length - 1) {
              keys[index] = input.v();
              input.w();
              index++;
            }
            keys[index] = input.v();
            break;
          }
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message with four repeated int fields (1, 2, 3 and 5) and three int scalars (4, 6 and 7) that
   * are omitted when zero. Its fields follow the same size, write and parse pattern as Indexes.
   */
  final class Table extends c_2 {
    public static final Table[] EMPTY = new Table[0];
    // Extension descriptor for field number 101.
    public static final com.google.tagmanager.b.a.d_2<Table> PARSER
        = com.google.tagmanager.b.a.d_2.a(101, new TableExtensionType());

    /**
     * rows, columns and cells are fields 1, 2 and 3, read from tags 8, 16 and 24 and written one
     * element per tag.
     */
    public int rows[];
    public int columns[];
    public int cells[];
    public int count;
    /**
     * Field 5, read from tag 40; it sits between the scalar count (4) and width (6) in both the
     * output and the size total.
     */
    public int indices[];
    public int width;
    public int height;

    /**
     * The four arrays share j_2.p as their starting value; parsing replaces them with new arrays
     * rather than writing into it.
     */
    public Table() {
      rows = j_2.p;
      columns = j_2.p;
      cells = j_2.p;
      count = 0;
      indices = j_2.p;
      width = 0;
      height = 0;
    }

    @Override
    public int b() {
      int size = 0;
      if (rows != null && rows.length > 0) {
        int count = 0;
        for (int i = 0; i < rows.length; i++) {
          count += b_2.c(rows[i]);
        }
        size += count;
        size += 1 * rows.length;
      }
      if (columns != null && columns.length > 0) {
        int count = 0;
        for (int i = 0; i < columns.length; i++) {
          count += b_2.c(columns[i]);
        }
        size += count;
        size += 1 * columns.length;
      }
      if (cells != null && cells.length > 0) {
        int count = 0;
        for (int i = 0; i < cells.length; i++) {
          count += b_2.c(cells[i]);
        }
        size += count;
        size += 1 * cells.length;
      }
      // The field count is meant here; the loop variables named count above are local to their
      // blocks.
      if (count != 0) {
        size += b_2.c(4, count);
      }
      if (indices != null && indices.length > 0) {
        int count = 0;
        for (int i = 0; i < indices.length; i++) {
          count += b_2.c(indices[i]);
        }
        size += count;
        size += 1 * indices.length;
      }
      if (width != 0) {
        size += b_2.c(6, width);
      }
      if (height != 0) {
        size += b_2.c(7, height);
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Table clear() {
      rows = j_2.p;
      columns = j_2.p;
      cells = j_2.p;
      count = 0;
      indices = j_2.p;
      width = 0;
      height = 0;
      b = null;
      a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Table)) {
        return false;
      }
      Table other = (Table) o;
      if (!Arrays.equals(rows, other.rows)) {
        return false;
      }
      if (!Arrays.equals(columns, other.columns)) {
        return false;
      }
      if (!Arrays.equals(cells, other.cells)) {
        return false;
      }
      if (count != other.count) {
        return false;
      }
      if (!Arrays.equals(indices, other.indices)) {
        return false;
      }
      if (width != other.width) {
        return false;
      }
      if (height != other.height) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    /**
     * Folds the fields in declaration order, which is also the order equals checks them and the
     * field-number order.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = hashInto(result, rows);
      result = hashInto(result, columns);
      result = hashInto(result, cells);
      result = 31 * result + count;
      result = hashInto(result, indices);
      result = 31 * result + width;
      result = 31 * result + height;
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    // Folds the elements straight into the running hash; a null array only shifts it.
    private static int hashInto(int result, int[] array) {
      if (array != null) {
        for (int element : array) {
          result = 31 * result + element;
        }
      } else {
        result = 31 * result;
      }
      return result;
    }

    /**
     * Writes rows, columns and cells, then count when non-zero, then indices, width and height,
     * matching the field numbers 1 to 7 and the conditions in b().
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (rows != null) {
        for (int element : rows) {
          output.i(1, element);
        }
      }
      if (columns != null) {
        for (int element : columns) {
          output.i(2, element);
        }
      }
      if (cells != null) {
        for (int element : cells) {
          output.i(3, element);
        }
      }
      if (count != 0) {
        output.i(4, count);
      }
      if (indices != null) {
        for (int element : indices) {
          output.i(5, element);
        }
      }
      if (width != 0) {
        output.i(6, width);
      }
      if (height != 0) {
        output.i(7, height);
      }
      j_2.a(b, output);
    }

    public static Table parseFrom(a_2 input)
        throws IOException {
      return new Table().a(input);
    }

    public static Table parseFrom(byte[] data)
        throws f_2 {
      Table message = new Table();
      g_2.a(message, data);
      return message;
    }

    /**
     * The array cases append to existing contents without a null check, and the scalar cases
     * overwrite, so a repeated scalar keeps its last value.
     */
    @Override
    public Table a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            int added = j_2.a(input, 8);
            int index = rows.length;
            int[] grown = new int[index + added];
            System.arraycopy(rows, 0, grown, 0, index);
            rows = grown;
            while (index < rows.length - 1) {
              rows[index] = input.k();
              input.w();
              index++;
            }
            rows[index] = input.k();
            break;
          }
          case 16: {
            int added = j_2.a(input, 16);
            int index = columns.length;
            int[] grown = new int[index + added];
            System.arraycopy(columns, 0, grown, 0, index);
            columns = grown;
            while (index < columns.length - 1) {
              columns[index] = input.k();
              input.w();
              index++;
            }
            columns[index] = input.k();
            break;
          }
          case 24: {
            int added = j_2.a(input, 24);
            int index = cells.length;
            int[] grown = new int[index + added];
            System.arraycopy(cells, 0, grown, 0, index);
            cells = grown;
            while (index < cells.length - 1) {
              cells[index] = input.k();
              input.w();
              index++;
            }
            cells[index] = input.k();
            break;
          }
          // 32 = 4 << 3; count is a scalar, so a later occurrence overwrites an earlier one.
          case 32:
            count = input.k();
            break;
          case 40: {
            int added = j_2.a(input, 40);
            int index = indices.length;
            int[] grown = new int[index + added];
            System.arraycopy(indices, 0, grown, 0, index);
            indices = grown;
            while (index < indices.length - 1) {
              indices[index] = input.k();
              input.w();
              index++;
            }
            indices[index] = input.k();
            break;
          }
          // 48 and 56 are fields 6 and 7 as varints, for width and height.
          case 48:
            width = input.k();
            break;
          case 56:
            height = input.k();
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message with a string, three long fields and a flag. maxValue's default of 2147483647L, the
   * largest int value, is the value that b() and a(b_2) treat as absent.
   */
  final class Rule extends c_2 {
    public static final Rule[] EMPTY = new Rule[0];

    public String name;
    /**
     * minValue and timestamp default to 0 and maxValue to 2147483647L; each is written only when
     * it differs from that default.
     */
    public long minValue;
    public long maxValue;
    public boolean enabled;
    public long timestamp;

    /**
     * These defaults must match the constants tested in b(), a(b_2) and clear(), or an unchanged
     * field would be written.
     */
    public Rule() {
      name = "";
      minValue = 0L;
      maxValue = 2147483647L;
      enabled = false;
      timestamp = 0L;
    }

    @Override
    public int b() {
      int size = 0;
      if (!name.equals("")) {
        size += b_2.a(1, name);
      }
      if (minValue != 0L) {
        size += b_2.b(2, minValue);
      }
      // maxValue is left out when it equals 2147483647L, so a reader that finds no field 3
      // restores that same default.
      if (maxValue != 2147483647L) {
        size += b_2.b(3, maxValue);
      }
      if (enabled) {
        size += b_2.a(4, enabled);
      }
      if (timestamp != 0L) {
        size += b_2.b(5, timestamp);
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Rule clear() {
      name = "";
      minValue = 0L;
      maxValue = 2147483647L;
      enabled = false;
      timestamp = 0L;
      b = null;
      a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Rule)) {
        return false;
      }
      Rule other = (Rule) o;
      if (name == null) {
        if (other.name != null) {
          return false;
        }
      } else if (!name.equals(other.name)) {
        return false;
      }
      if (minValue != other.minValue) {
        return false;
      }
      if (maxValue != other.maxValue) {
        return false;
      }
      if (enabled != other.enabled) {
        return false;
      }
      if (timestamp != other.timestamp) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    /**
     * Longs fold as (int)(v ^ (v >>> 32)). For the default maxValue the upper half is zero, so the
     * term is 2147483647; for v = 4294967297 (2^32 + 1) the two halves cancel to 0.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + (name == null ? 0 : name.hashCode());
      result = 31 * result + (int) (minValue ^ (minValue >>> 32));
      result = 31 * result + (int) (maxValue ^ (maxValue >>> 32));
      result = 31 * result + (enabled ? 1 : 2);
      result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Writes name when non-empty, the three longs through output.g when they differ from their
     * defaults, and enabled only when true, then b.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (!name.equals("")) {
        output.b(1, name);
      }
      if (minValue != 0L) {
        output.g(2, minValue);
      }
      if (maxValue != 2147483647L) {
        output.g(3, maxValue);
      }
      if (enabled) {
        output.b(4, enabled);
      }
      if (timestamp != 0L) {
        output.g(5, timestamp);
      }
      j_2.a(b, output);
    }

    public static Rule parseFrom(a_2 input)
        throws IOException {
      return new Rule().a(input);
    }

    public static Rule parseFrom(byte[] data)
        throws f_2 {
      Rule message = new Rule();
      g_2.a(message, data);
      return message;
    }

    /**
     * Tag 10 is the name string, tags 16, 24 and 40 are the long fields 2, 3 and 5 as varints read
     * through input.l, and 32 is the flag.
     */
    @Override
    public Rule a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          case 10:
            name = input.v();
            break;
          case 16:
            minValue = input.l();
            break;
          case 24:
            maxValue = input.l();
            break;
          case 32:
            enabled = input.d();
            break;
          case 40:
            timestamp = input.l();
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message of three repeated nested fields: two Resource arrays (1 and 2) and a Rule array (3).
   * Each occurrence of a tag appends new child objects to the existing array.
   */
  final class Group2 extends c_2 {
    public static final Group2[] EMPTY = new Group2[0];

    /**
     * primary and secondary use the imported Resource name, the same type as
     * ResourceProto.Resource that supplies their defaults.
     */
    public Resource[] primary;
    public Resource[] secondary;
    public Rule[] rules;

    public Group2() {
      primary = ResourceProto.Resource.EMPTY;
      secondary = ResourceProto.Resource.EMPTY;
      rules = Rule.EMPTY;
    }

    /**
     * Adds b_2.b for every element of every array; empty arrays add nothing and null ones are
     * skipped, matching a(b_2).
     */
    @Override
    public int b() {
      int size = 0;
      if (primary != null) {
        for (Resource element : primary) {
          size += b_2.b(1, element);
        }
      }
      if (secondary != null) {
        for (Resource element : secondary) {
          size += b_2.b(2, element);
        }
      }
      if (rules != null) {
        for (Rule element : rules) {
          size += b_2.b(3, element);
        }
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Group2 clear() {
      primary = ResourceProto.Resource.EMPTY;
      secondary = ResourceProto.Resource.EMPTY;
      rules = Rule.EMPTY;
      b = null;
      a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Group2)) {
        return false;
      }
      Group2 other = (Group2) o;
      if (!Arrays.equals(primary, other.primary)) {
        return false;
      }
      if (!Arrays.equals(secondary, other.secondary)) {
        return false;
      }
      if (!Arrays.equals(rules, other.rules)) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    /**
     * Hashes the arrays in the order equals compares them, then b; each element contributes
     * through its own hashCode.
     */
    @Override
    public int hashCode() {
      int result = 17;
      result = hashInto(result, primary);
      result = hashInto(result, secondary);
      result = hashInto(result, rules);
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    // Folds the elements straight into the running hash; a null array only shifts it.
    private static int hashInto(int result, Object[] array) {
      if (array != null) {
        for (Object element : array) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      } else {
        result = 31 * result;
      }
      return result;
    }

    /**
     * Writes primary under 1, secondary under 2 and rules under 3, one nested message per element,
     * then b.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (primary != null) {
        for (Resource element : primary) {
          output.d(1, element);
        }
      }
      if (secondary != null) {
        for (Resource element : secondary) {
          output.d(2, element);
        }
      }
      if (rules != null) {
        for (Rule element : rules) {
          output.d(3, element);
        }
      }
      j_2.a(b, output);
    }

    public static Group2 parseFrom(a_2 input)
        throws IOException {
      return new Group2().a(input);
    }

    public static Group2 parseFrom(byte[] data)
        throws f_2 {
      Group2 message = new Group2();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Group2 a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          case 10: {
            int added = j_2.a(input, 10);
            int index = primary == null ? 0 : primary.length;
            Resource[] grown = new Resource[index + added];
            if (primary != null) {
              System.arraycopy(primary, 0, grown, 0, index);
            }
            primary = grown;
            while (index < primary.length - 1) {
              primary[index] = new Resource();
              input.a(primary[index]);
              input.w();
              index++;
            }
            primary[index] = new Resource();
            input.a(primary[index]);
            break;
          }
          case 18: {
            int added = j_2.a(input, 18);
            int index = secondary == null ? 0 : secondary.length;
            Resource[] grown = new Resource[index + added];
            if (secondary != null) {
              System.arraycopy(secondary, 0, grown, 0, index);
            }
            secondary = grown;
            while (index < secondary.length - 1) {
              secondary[index] = new Resource();
              input.a(secondary[index]);
              input.w();
              index++;
            }
            secondary[index] = new Resource();
            input.a(secondary[index]);
            break;
          }
          case 26: {
            int added = j_2.a(input, 26);
            int index = rules == null ? 0 : rules.length;
            Rule[] grown = new Rule[index + added];
            if (rules != null) {
              System.arraycopy(rules, 0, grown, 0, index);
            }
            rules = grown;
            while (index < rules.length - 1) {
              rules[index] = new Rule();
              input.a(rules[index]);
              input.w();
              index++;
            }
            rules[index] = new Rule();
            input.a(rules[index]);
            break;
          }
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  // Root container for a list of resources
  final class Bundle2 extends c_2 {
    /**
     * Zero-length array for Bundle2[] values; no class here declares such a field.
     */
    public static final Bundle2[] EMPTY = new Bundle2[0];

    // General Entries
    public Entry[] entries;

    /**
     * Field 2; null until tag 18 is read, at which point a fresh Settings2 replaces any earlier
     * one.
     */
    public Settings2 settings;

    /**
     * Field 3, written only when it is not the empty string.
     */
    public String name;

    /**
     * entries starts as the shared Entry.EMPTY; parsing grows it into a new array instead of
     * writing into it.
     */
    public Bundle2() {
      entries = Entry.EMPTY;
      settings = null;
      name = "";
    }

    /**
     * Each entry adds b_2.b under field 1; settings is counted only when non-null and name only
     * when non-empty, matching a(b_2).
     */
    @Override
    public int b() {
      int size = 0;
      if (entries != null) {
        for (Entry element : entries) {
          size += b_2.b(1, element);
        }
      }
      if (settings != null) {
        size += b_2.b(2, settings);
      }
      if (!name.equals("")) {
        size += b_2.a(3, name);
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Bundle2 clear() {
      entries = Entry.EMPTY;
      settings = null;
      name = "";
      b = null;
      a = -1;
      return this;
    }

    /**
     * entries is compared element by element through Entry.equals, and settings and name allow
     * null on both sides.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Bundle2)) {
        return false;
      }
      Bundle2 other = (Bundle2) o;
      if (!Arrays.equals(entries, other.entries)) {
        return false;
      }
      if (settings == null) {
        if (other.settings != null) {
          return false;
        }
      } else if (!settings.equals(other.settings)) {
        return false;
      }
      if (name == null) {
        if (other.name != null) {
          return false;
        }
      } else if (!name.equals(other.name)) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    @Override
    public int hashCode() {
      // Entries are folded straight into the running hash; a null array only shifts it.
      int result = 17;
      if (entries != null) {
        for (Entry element : entries) {
          result = 31 * result + (element == null ? 0 : element.hashCode());
        }
      } else {
        result = 31 * result;
      }
      result = 31 * result + (settings == null ? 0 : settings.hashCode());
      result = 31 * result + (name == null ? 0 : name.hashCode());
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Writes every entry under 1, then settings and name when present, then b.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (entries != null) {
        for (Entry element : entries) {
          output.d(1, element);
        }
      }
      if (settings != null) {
        output.d(2, settings);
      }
      if (!name.equals("")) {
        output.b(3, name);
      }
      j_2.a(b, output);
    }

    public static Bundle2 parseFrom(a_2 input)
        throws IOException {
      return new Bundle2().a(input);
    }

    public static Bundle2 parseFrom(byte[] data)
        throws f_2 {
      Bundle2 message = new Bundle2();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Bundle2 a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          // Tag 10 (field 1, length-delimited) appends Entries, each built as a new object; a null
          // entries array counts as empty.
          case 10: {
            int added = j_2.a(input, 10);
            int index = entries == null ? 0 : entries.length;
            Entry[] grown = new Entry[index + added];
            if (entries != null) {
              System.arraycopy(entries, 0, grown, 0, index);
            }
            entries = grown;
            while (index < entries.length - 1) {
              entries[index] = new Entry();
              input.a(entries[index]);
              input.w();
              index++;
            }
            entries[index] = new Entry();
            input.a(entries[index]);
            break;
          }
          // 18 = 2 << 3 | 2; the nested Settings2 is created fresh, so only the last occurrence is
          // kept.
          case 18:
            settings = new Settings2();
            input.a(settings);
            break;
          case 26:
            name = input.v();
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  // A container for a specific resource.
  final class Entry extends c_2 {
    /**
     * Default for Bundle2.entries; its parser copies from it into a grown array rather than
     * writing into it.
     */
    public static final Entry[] EMPTY = new Entry[0];

    /**
     * Field 1, omitted when it is the empty string.
     */
    public String key;
    /**
     * Field 2, a nested Resource; null means nothing is counted or written.
     */
    public Resource value;
    /**
     * Field 3, a nested Group2; null means nothing is counted or written.
     */
    public Group2 options;

    public Entry() {
      key = "";
      value = null;
      options = null;
    }

    /**
     * Counts key only when non-empty and the two nested messages only when non-null, matching
     * a(b_2).
     */
    @Override
    public int b() {
      int size = 0;
      if (!key.equals("")) {
        size += b_2.a(1, key);
      }
      if (value != null) {
        size += b_2.b(2, value);
      }
      if (options != null) {
        size += b_2.b(3, options);
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Entry clear() {
      key = "";
      value = null;
      options = null;
      b = null;
      a = -1;
      return this;
    }

    /**
     * Compares key, value and options, allowing null on both sides, with the nested messages
     * compared through their own equals.
     */
    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Entry)) {
        return false;
      }
      Entry other = (Entry) o;
      if (key == null) {
        if (other.key != null) {
          return false;
        }
      } else if (!key.equals(other.key)) {
        return false;
      }
      if (value == null) {
        if (other.value != null) {
          return false;
        }
      } else if (!value.equals(other.value)) {
        return false;
      }
      if (options == null) {
        if (other.options != null) {
          return false;
        }
      } else if (!options.equals(other.options)) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + (key == null ? 0 : key.hashCode());
      result = 31 * result + (value == null ? 0 : value.hashCode());
      result = 31 * result + (options == null ? 0 : options.hashCode());
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Writes key, value and options in field order under the same conditions b() uses, then b.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (!key.equals("")) {
        output.b(1, key);
      }
      if (value != null) {
        output.d(2, value);
      }
      if (options != null) {
        output.d(3, options);
      }
      j_2.a(b, output);
    }

    public static Entry parseFrom(a_2 input)
        throws IOException {
      return new Entry().a(input);
    }

    public static Entry parseFrom(byte[] data)
        throws f_2 {
      Entry message = new Entry();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Entry a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          case 10:
            key = input.v();
            break;
          case 18:
            value = new Resource();
            input.a(value);
            break;
          case 26:
            options = new Group2();
            input.a(options);
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }

  /**
   * Message wrapping an optional Settings2 with a label, a kind limited to 1 or 2, and a
   * description. No field 2 exists, so label sits at field 3.
   */
  final class Item extends c_2 {
    public static final Item[] EMPTY = new Item[0];

    public Settings2 settings;
    public String label;
    public int kind;
    public String description;

    /**
     * kind starts at 1, the same value the parser substitutes for anything other than 1 or 2.
     */
    public Item() {
      settings = null;
      label = "";
      kind = 1;
      description = "";
    }

    /**
     * label and kind are counted unconditionally, matching a(b_2), while settings and description
     * are skipped when null or empty; a default Item therefore still produces fields 3 and 4.
     */
    @Override
    public int b() {
      int size = 0;
      if (settings != null) {
        size += b_2.b(1, settings);
      }
      size += b_2.a(3, label);
      size += b_2.c(4, kind);
      if (!description.equals("")) {
        size += b_2.a(5, description);
      }
      a = size + j_2.a(b);
      return a;
    }

    public final Item clear() {
      settings = null;
      label = "";
      kind = 1;
      description = "";
      b = null;
      a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Item)) {
        return false;
      }
      Item other = (Item) o;
      if (settings == null) {
        if (other.settings != null) {
          return false;
        }
      } else if (!settings.equals(other.settings)) {
        return false;
      }
      if (label == null) {
        if (other.label != null) {
          return false;
        }
      } else if (!label.equals(other.label)) {
        return false;
      }
      if (kind != other.kind) {
        return false;
      }
      if (description == null) {
        if (other.description != null) {
          return false;
        }
      } else if (!description.equals(other.description)) {
        return false;
      }
      if (b == null) {
        return other.b == null;
      } else {
        return b.equals(other.b);
      }
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + (settings == null ? 0 : settings.hashCode());
      result = 31 * result + (label == null ? 0 : label.hashCode());
      result = 31 * result + kind;
      result = 31 * result + (description == null ? 0 : description.hashCode());
      result = 31 * result + (b == null ? 0 : b.hashCode());
      return result;
    }

    /**
     * Writes settings when non-null, label and kind with no default check, and description when
     * non-empty, then b.
     */
    @Override
    public void a(b_2 output) throws IOException {
      if (settings != null) {
        output.d(1, settings);
      }
      output.b(3, label);
      output.i(4, kind);
      if (!description.equals("")) {
        output.b(5, description);
      }
      j_2.a(b, output);
    }

    public static Item parseFrom(a_2 input)
        throws IOException {
      return new Item().a(input);
    }

    public static Item parseFrom(byte[] data)
        throws f_2 {
      Item message = new Item();
      g_2.a(message, data);
      return message;
    }

    @Override
    public Item a(a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            return this;
          case 10:
            settings = new Settings2();
            input.a(settings);
            break;
          case 26:
            label = input.v();
            break;
          case 32:
            // 32 = 4 << 3 for kind: reading 2 stores 2, while reading 7 stores 1, which is then
            // still written out because kind has no default check.
            int value = input.k();
            switch (value) {
              case 1:
              case 2:
                kind = value;
                break;
              default:
                kind = 1;
                break;
            }
            break;
          case 42:
            description = input.v();
            break;
          default:
            if (b == null) {
              b = new ArrayList<i_2>();
            }
            if (!j_2.a(b, input, tag)) {
              return this;
            }
            break;
        }
      }
    }
  }
}
