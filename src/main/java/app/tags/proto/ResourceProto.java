/*
 * Resource is one message type that encodes to and decodes from a protobuf-style wire format, with
 * nested Resource arrays under fields 3, 4, 5 and 11. The size method b() and the writer a(b_2)
 * walk the fields in the same ascending order and skip the same default values, so the size that
 * b() stores in the inherited field a matches what a(b_2) writes. The reader a(a_2) merges into
 * the current object: it overwrites scalars and appends to repeated fields. Tags it does not
 * recognise are kept in the inherited list b, which is written back last and takes part in equals
 * and hashCode.
 */
package app.tags.proto;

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
import java.util.List;

public interface ResourceProto {

    /**
     * Every field is public and mutable. Readers and writers treat empty strings, false, a zero
     * timestamp and empty arrays as absent, while type is always written. Besides its own fields
     * the class relies on two inherited ones: a, which holds the size last computed by b() and is
     * -1 after clear(), and b, the list of unrecognised fields.
     */
    public static final class Resource extends c_2 {
        /**
         * Shared zero-length default for all four Resource arrays; sharing it is harmless because
         * parsing allocates a new array instead of writing into the old one.
         */
        public static final Resource[] EMPTY = new Resource[0];
        /**
         * Defaults to 1, and the parser also falls back to 1 for any value read outside 1 to 9.
         */
        public int type = 1;
        public String text = "";
        public Resource[] rules = EMPTY;
        public Resource[] tags = EMPTY;
        public Resource[] predicates = EMPTY;
        public String key = "";
        public String name = "";
        public long timestamp = 0;
        public boolean negate = false;
        public Resource[] children = EMPTY;
        public String value = "";
        /**
         * The tag-80 parse reads indexes.length without a null check, so this must stay non-null
         * before parsing into the object.
         */
        public int[] indexes = j_2.p;
        public boolean active = false;

        /**
         * Restores the same defaults as the field initialisers, drops any unrecognised fields and
         * marks the cached size as unset with -1. It returns this, so a reset object can be reused
         * for another parse.
         */
        public final Resource clear() {
            this.type = 1;
            this.text = "";
            this.rules = EMPTY;
            this.tags = EMPTY;
            this.predicates = EMPTY;
            this.key = "";
            this.name = "";
            this.timestamp = 0L;
            this.negate = false;
            this.children = EMPTY;
            this.value = "";
            this.indexes = j_2.p;
            this.active = false;
            this.b = null;
            this.a = -1;
            return this;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Resource)) {
                return false;
            }
            Resource other = (Resource) obj;
            if (this.type != other.type) {
                return false;
            }
            String text = this.text;
            // Each field check nests inside the previous one, so the first mismatch skips straight
            // to the final return false.
            if ((text == null ? other.text == null : text.equals(other.text)) && Arrays.equals(this.rules, other.rules) && Arrays.equals(this.tags, other.tags) && Arrays.equals(this.predicates, other.predicates)) {
                String key = this.key;
                if (key == null ? other.key == null : key.equals(other.key)) {
                    String name = this.name;
                    if ((name == null ? other.name == null : name.equals(other.name)) && this.timestamp == other.timestamp && this.negate == other.negate && Arrays.equals(this.children, other.children)) {
                        String value = this.value;
                        if ((value == null ? other.value == null : value.equals(other.value)) && Arrays.equals(this.indexes, other.indexes) && this.active == other.active) {
                            // A null list equals only another null list, so an object whose parse
                            // created an empty list differs from one that never created a list.
                            List<i_2> unknownFields = this.b;
                            if (unknownFields == null) {
                                if (other.b == null) {
                                    return true;
                                }
                            } else if (unknownFields.equals(other.b)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public int b() {
            // Sized without a default check because a(b_2) always writes type; the + 0 adds
            // nothing.
            int size = b_2.c(1, this.type) + 0;
            if (!this.text.equals("")) {
                size += b_2.a(2, this.text);
            }
            Resource[] rules = this.rules;
            // i is declared here but used only later, as the index of the children loop.
            int i = 0;
            if (rules != null) {
                for (Resource rule : rules) {
                    size += b_2.b(3, rule);
                }
            }
            Resource[] tags = this.tags;
            if (tags != null) {
                for (Resource tag : tags) {
                    size += b_2.b(4, tag);
                }
            }
            Resource[] predicates = this.predicates;
            if (predicates != null) {
                for (Resource predicate : predicates) {
                    size += b_2.b(5, predicate);
                }
            }
            if (!this.key.equals("")) {
                size += b_2.a(6, this.key);
            }
            if (!this.name.equals("")) {
                size += b_2.a(7, this.name);
            }
            long timestamp = this.timestamp;
            if (timestamp != 0) {
                size += b_2.b(8, timestamp);
            }
            boolean active = this.active;
            if (active) {
                size += b_2.a(9, active);
            }
            int[] indexes = this.indexes;
            if (indexes != null && indexes.length > 0) {
                // Each index is written as its own field-10 entry, so for {5, 7} the size grows by
                // b_2.c(5) + b_2.c(7) plus 2 tag bytes.
                int dataSize = 0;
                for (int index : indexes) {
                    dataSize += b_2.c(index);
                }
                // one tag byte per repeated value
                size = size + dataSize + (this.indexes.length * 1);
            }
            // Children (field 11) are sized after indexes (field 10), in the same order the writer
            // uses.
            Resource[] children = this.children;
            if (children != null) {
                int length = children.length;
                while (i < length) {
                    size += b_2.b(11, children[i]);
                    i++;
                }
            }
            boolean negate = this.negate;
            if (negate) {
                size += b_2.a(12, negate);
            }
            if (!this.value.equals("")) {
                size += b_2.a(13, this.value);
            }
            // Adds the size of the unrecognised fields, then caches the sum in a.
            int total = size + j_2.a(this.b);
            this.a = total;
            return total;
        }

        @Override
        public Resource a(a_2 input) throws IOException {
            // Reads fields by wire tag; 0 marks the end of the input.
            while (true) {
                int tag = input.w();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        int type = input.k();
                        // Only 1 to 9 are kept; a value such as 12 is stored as 1 rather than
                        // rejected.
                        switch (type) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                this.type = type;
                                continue;
                            default:
                                this.type = 1;
                                continue;
                        }
                    case 18:
                        this.text = input.v();
                        continue;
                    case 26:
                        // The new array holds the old rules plus the count returned by j_2.a. With
                        // 2 existing rules and a count of 3, the array has 5 slots. The loop reads
                        // slots 2 and 3, calling w() after each to consume the repeated tag, and
                        // slot 4 is read after the loop without consuming the tag that follows,
                        // which the outer loop then reads.
                        int rulesCount = j_2.a(input, 26);
                        Resource[] oldRules = this.rules;
                        int rulesIndex = oldRules == null ? 0 : oldRules.length;
                        Resource[] grownRules = new Resource[rulesCount + rulesIndex];
                        Resource[] copiedRules = this.rules;
                        if (copiedRules != null) {
                            System.arraycopy(copiedRules, 0, grownRules, 0, rulesIndex);
                        }
                        this.rules = grownRules;
                        while (rulesIndex < this.rules.length - 1) {
                            this.rules[rulesIndex] = new Resource();
                            input.a(this.rules[rulesIndex]);
                            input.w();
                            rulesIndex++;
                        }
                        this.rules[rulesIndex] = new Resource();
                        input.a(this.rules[rulesIndex]);
                        // break leaves only the switch, so the while loop goes on to read the next
                        // tag, just as continue does.
                        break;
                    case 34:
                        // Same grow-and-append pattern as rules, here for field 4.
                        int tagsCount = j_2.a(input, 34);
                        Resource[] oldTags = this.tags;
                        int tagsIndex = oldTags == null ? 0 : oldTags.length;
                        Resource[] grownTags = new Resource[tagsCount + tagsIndex];
                        Resource[] copiedTags = this.tags;
                        if (copiedTags != null) {
                            System.arraycopy(copiedTags, 0, grownTags, 0, tagsIndex);
                        }
                        this.tags = grownTags;
                        while (tagsIndex < this.tags.length - 1) {
                            this.tags[tagsIndex] = new Resource();
                            input.a(this.tags[tagsIndex]);
                            input.w();
                            tagsIndex++;
                        }
                        this.tags[tagsIndex] = new Resource();
                        input.a(this.tags[tagsIndex]);
                        break;
                    case 42:
                        // Same grow-and-append pattern, here for field 5.
                        int predicatesCount = j_2.a(input, 42);
                        Resource[] oldPredicates = this.predicates;
                        int predicatesIndex = oldPredicates == null ? 0 : oldPredicates.length;
                        Resource[] grownPredicates = new Resource[predicatesCount + predicatesIndex];
                        Resource[] copiedPredicates = this.predicates;
                        if (copiedPredicates != null) {
                            System.arraycopy(copiedPredicates, 0, grownPredicates, 0, predicatesIndex);
                        }
                        this.predicates = grownPredicates;
                        while (predicatesIndex < this.predicates.length - 1) {
                            this.predicates[predicatesIndex] = new Resource();
                            input.a(this.predicates[predicatesIndex]);
                            input.w();
                            predicatesIndex++;
                        }
                        this.predicates[predicatesIndex] = new Resource();
                        input.a(this.predicates[predicatesIndex]);
                        break;
                    case 50:
                        this.key = input.v();
                        continue;
                    case 58:
                        this.name = input.v();
                        continue;
                    case 64:
                        // Tag 64 is field 8 with wire type 0, read with l() into the long
                        // timestamp.
                        this.timestamp = input.l();
                        continue;
                    // Tag 72 is field 9, which sets active, and tag 96 below is field 12, which
                    // sets negate; both match the numbers the writer uses.
                    case 72:
                        this.active = input.d();
                        continue;
                    case 80:
                        // Only the unpacked form, one tag 80 per value, is matched here, and the
                        // writer emits that same form.
                        int indexesCount = j_2.a(input, 80);
                        int[] oldIndexes = this.indexes;
                        // Unlike the message arrays, indexes gets no null check here, so it must
                        // not be null.
                        int indexesIndex = oldIndexes.length;
                        int[] grownIndexes = new int[indexesCount + indexesIndex];
                        System.arraycopy(oldIndexes, 0, grownIndexes, 0, indexesIndex);
                        this.indexes = grownIndexes;
                        while (indexesIndex < this.indexes.length - 1) {
                            this.indexes[indexesIndex] = input.k();
                            input.w();
                            indexesIndex++;
                        }
                        this.indexes[indexesIndex] = input.k();
                        break;
                    case 90:
                        int childrenCount = j_2.a(input, 90);
                        Resource[] oldChildren = this.children;
                        int childrenIndex = oldChildren == null ? 0 : oldChildren.length;
                        Resource[] grownChildren = new Resource[childrenCount + childrenIndex];
                        Resource[] copiedChildren = this.children;
                        if (copiedChildren != null) {
                            System.arraycopy(copiedChildren, 0, grownChildren, 0, childrenIndex);
                        }
                        this.children = grownChildren;
                        while (childrenIndex < this.children.length - 1) {
                            this.children[childrenIndex] = new Resource();
                            input.a(this.children[childrenIndex]);
                            input.w();
                            childrenIndex++;
                        }
                        this.children[childrenIndex] = new Resource();
                        input.a(this.children[childrenIndex]);
                        break;
                    case 96:
                        this.negate = input.d();
                        continue;
                    case 106:
                        this.value = input.v();
                        continue;
                    default:
                        // The unrecognised-field list is created only when an unknown tag appears.
                        if (this.b == null) {
                            this.b = new ArrayList<>();
                        }
                        // If j_2.a returns false, parsing ends and this is returned with the
                        // fields read so far.
                        if (!j_2.a(this.b, input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Reads into a new Resource until tag 0, or until the unknown-tag handler stops the loop.
         */
        public static Resource parseFrom(a_2 input) throws IOException {
            return new Resource().a(input);
        }

        /**
         * g_2.a fills the new object from the byte array, and failures surface as the checked f_2.
         */
        public static Resource parseFrom(byte[] data) throws f_2 {
            Resource resource = new Resource();
            g_2.a(resource, data);
            return resource;
        }

        @Override
        public void a(b_2 output) throws IOException {
            output.i(1, this.type);
            if (!this.text.equals("")) {
                output.b(2, this.text);
            }
            Resource[] rules = this.rules;
            if (rules != null) {
                for (Resource rule : rules) {
                    output.d(3, rule);
                }
            }
            Resource[] tags = this.tags;
            if (tags != null) {
                for (Resource tag : tags) {
                    output.d(4, tag);
                }
            }
            Resource[] predicates = this.predicates;
            if (predicates != null) {
                for (Resource predicate : predicates) {
                    output.d(5, predicate);
                }
            }
            if (!this.key.equals("")) {
                output.b(6, this.key);
            }
            if (!this.name.equals("")) {
                output.b(7, this.name);
            }
            long timestamp = this.timestamp;
            if (timestamp != 0) {
                output.g(8, timestamp);
            }
            boolean active = this.active;
            if (active) {
                output.b(9, active);
            }
            int[] indexes = this.indexes;
            // Each index is a separate field-10 entry rather than a packed block, which is why b()
            // counts one tag byte per value.
            if (indexes != null && indexes.length > 0) {
                for (int index : indexes) {
                    output.i(10, index);
                }
            }
            Resource[] children = this.children;
            if (children != null) {
                for (Resource child : children) {
                    output.d(11, child);
                }
            }
            boolean negate = this.negate;
            if (negate) {
                output.b(12, negate);
            }
            if (!this.value.equals("")) {
                output.b(13, this.value);
            }
            // Unrecognised fields are written back after the known ones, so parsing and then
            // writing keeps them.
            j_2.a(this.b, output);
        }

        @Override
        public int hashCode() {
            int hash = ((this.type + 527) * 31) + (this.text == null ? 0 : this.text.hashCode());
            // null arrays add a factor of 31, empty arrays leave the hash unchanged
            if (this.rules != null) {
                for (Resource rule : this.rules) {
                    hash = hash * 31 + (rule == null ? 0 : rule.hashCode());
                }
            } else {
                hash *= 31;
            }
            if (this.tags != null) {
                for (Resource tag : this.tags) {
                    hash = hash * 31 + (tag == null ? 0 : tag.hashCode());
                }
            } else {
                hash *= 31;
            }
            if (this.predicates != null) {
                for (Resource predicate : this.predicates) {
                    hash = hash * 31 + (predicate == null ? 0 : predicate.hashCode());
                }
            } else {
                hash *= 31;
            }
            hash = hash * 31 + (this.key == null ? 0 : this.key.hashCode());
            hash = hash * 31 + (this.name == null ? 0 : this.name.hashCode());
            // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves.
            hash = hash * 31 + ((int) (this.timestamp ^ (this.timestamp >>> 32)));
            // Booleans add 1 for true and 2 for false, here and for active below.
            hash = hash * 31 + (this.negate ? 1 : 2);
            if (this.children != null) {
                for (Resource child : this.children) {
                    hash = hash * 31 + (child == null ? 0 : child.hashCode());
                }
            } else {
                hash *= 31;
            }
            hash = hash * 31 + (this.value == null ? 0 : this.value.hashCode());
            if (this.indexes != null) {
                for (int index : this.indexes) {
                    hash = hash * 31 + index;
                }
            } else {
                hash *= 31;
            }
            hash = hash * 31 + (this.active ? 1 : 2);
            List<i_2> unknownFields = this.b;
            // A null list adds 0, while an empty list adds its List hash of 1; this matches
            // equals, which also tells the two apart.
            return hash * 31 + (unknownFields != null ? unknownFields.hashCode() : 0);
        }

        /**
         * Codes run from 1 to 17, but the tag-8 parse keeps only 1 to 9 in type and maps the rest
         * to 1.
         */
        public interface ValueType {
            public static final int TYPE_1 = 1;
            public static final int TYPE_10 = 10;
            public static final int TYPE_11 = 11;
            public static final int TYPE_12 = 12;
            public static final int TYPE_13 = 13;
            public static final int TYPE_14 = 14;
            public static final int TYPE_15 = 15;
            public static final int TYPE_16 = 16;
            public static final int TYPE_17 = 17;
            public static final int TYPE_2 = 2;
            public static final int TYPE_3 = 3;
            public static final int TYPE_4 = 4;
            public static final int TYPE_5 = 5;
            public static final int TYPE_6 = 6;
            public static final int TYPE_7 = 7;
            public static final int TYPE_8 = 8;
            public static final int TYPE_9 = 9;
        }

        /**
         * Codes 1 to 9, the same range the tag-8 parse accepts for type.
         */
        public interface ConditionType {
            public static final int CONDITION_1 = 1;
            public static final int CONDITION_2 = 2;
            public static final int CONDITION_3 = 3;
            public static final int CONDITION_4 = 4;
            public static final int CONDITION_5 = 5;
            public static final int CONDITION_6 = 6;
            public static final int CONDITION_7 = 7;
            public static final int CONDITION_8 = 8;
            public static final int CONDITION_9 = 9;
        }
    }
}
