/*
 * Defines eight message types, nested in one interface, that form a tree: ResourceList holds
 * Resource items, a Resource can carry a Rule and a Map, Rule and Map each point at a Program,
 * Program holds Tag and Entity lists, Tag holds six Entity lists, and Entity holds Condition
 * items. Every type follows one pattern of defaulted public fields, a writer a(output), a tally
 * b(), and a reader a(input) that loops over tags. The reader appends to array fields and replaces
 * single ones. Tags it does not recognise go to j_2.a with a lazily created list b, which is then
 * written back after the known fields and counted in equality.
 */
package app.config.proto;

import app.tags.proto.ResourceProto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Classes nested in an interface are implicitly public and static, so each type is used as
 * ConfigProto.Entity and so on, with no outer instance.
 */
public interface ConfigProto {

  /**
   * Carries repeated Condition items under number 1, an optional annotation under 2 and a name
   * string under 3; Entity is the element type of most repeated fields in this interface.
   */
  final class Entity extends com.google.tagmanager.b.a.c_2 {

    /**
     * Shared zero-length default for every Entity[] field here; it has no slots, so no instance
     * can change what another sees through it.
     */
    public static final Entity[] EMPTY = new Entity[0];
    public Condition[] conditions = Condition.EMPTY;
    /**
     * The annotation type comes from app.tags.proto.ResourceProto, not the Resource class declared
     * further down in this interface.
     */
    public ResourceProto.Resource annotation = null;
    /**
     * Must stay non-null for a(output) and b(), which call name.equals("") directly; only equals
     * and hashCode allow a null name.
     */
    public String name = "";

    /**
     * Restores the initializer defaults and also resets the inherited list b and cached a; call it
     * before reusing an instance with a(input), which otherwise adds to what is already there.
     */
    public final Entity clear() {
      conditions = Condition.EMPTY;
      annotation = null;
      name = "";
      this.b = null;
      // Every clear() in this interface puts -1 here, and b() later overwrites it with its freshly
      // computed total.
      this.a = -1;
      return this;
    }

    /**
     * Checks are chained with && so later comparisons are skipped once one fails; the instanceof
     * test also rejects null.
     */
    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof Entity)) {
        return false;
      } else {
        Entity other = (Entity) obj;
        boolean exit = true;
        // Arrays.equals compares element by element through Condition.equals, treats two null
        // arrays as equal and a null array as unequal to an empty one.
        exit = exit && Arrays.equals(conditions, other.conditions);
        // A null annotation matches only a null annotation on the other side.
        if (annotation == null) {
          exit = exit && (other.annotation == null);
        } else {
          exit = exit && annotation.equals(other.annotation);
        }

        if (name == null) {
          exit = exit && (other.name == null);
        } else {
          exit = exit && name.equals(other.name);
        }

        // A null b never equals an empty list, so an instance whose parse created b can differ
        // from an otherwise identical one even if the list stays empty.
        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * Uses the 17 and 31 scheme with one step per array element, matching equals: a null array
     * adds one bare multiply and an empty one adds none. Example for a default Entity: 17, then
     * 17*31+0=527 for annotation, 527*31+0=16337 for the empty name, 16337*31+0=506447 for a null
     * b.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      if (conditions != null) {
        for (int index = 0; index < conditions.length; index++) {
          hash *= 31;
          hash += (conditions[index] == null ? 0 : conditions[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      hash *= 31;
      hash += (annotation == null ? 0 : annotation.hashCode());

      hash *= 31;
      hash += (name == null ? 0 : name.hashCode());

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * Fields go out in ascending number order: each Condition under 1, the annotation under 2 when
     * set, the name under 3 when non-empty, then j_2.a receives b and the same output, so the
     * contents of b follow the known fields.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (conditions != null) {
        for (int index = 0; index < conditions.length; index++) {
          output.d(1, conditions[index]);
        }
      }

      if (annotation != null) {
        output.d(2, annotation);
      }

      // The empty string is the default and is left out, so a default Entity contributes nothing
      // here.
      if (!name.equals("")) {
        output.b(3, name);
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Adds one figure per field under exactly the same conditions that a(output) uses to emit it,
     * then adds j_2.a(b); change both methods together or they will disagree about which fields
     * are present.
     */
    @Override
    public int b() {
      int size = 0;

      if (conditions != null) {
        for (int index = 0; index < conditions.length; index++) {
          // Message fields use b_2.b and string fields use b_2.a, paired with output.d and
          // output.b for the same numbers in a(output).
          size += com.google.tagmanager.b.a.b_2.b(1, conditions[index]);
        }
      }

      if (annotation != null) {
        size += com.google.tagmanager.b.a.b_2.b(2, annotation);
      }

      if (!name.equals("")) {
        size += com.google.tagmanager.b.a.b_2.a(3, name);
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      // Cached in the inherited field a, which clear() resets to -1.
      a = size;
      return size;
    }

    /**
     * Fills a new instance by passing it with data to g_2.a; callers must handle the declared f_2.
     */
    public static Entity parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Entity message = new Entity();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    /**
     * Runs a(input) on a fresh instance, so nothing from an earlier read carries over.
     */
    public static Entity parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Entity().a(input);
    }

    /**
     * Reads tags until one is 0 or j_2.a refuses an unknown tag, then returns this. It changes
     * this instance in place, so calling it twice merges two inputs. Each known tag is its field
     * number times 8 plus 2, e.g. 26 = 3*8+2 for name.
     */
    @Override
    public Entity a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          // Java takes default only when no case matches, so its place ahead of the cases changes
          // nothing. Creating b lazily keeps it null for instances that never meet an unknown tag.
          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            // A false result ends the read at once with the fields gathered so far.
            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            // j_2.a is given the tag 10 that chose this case; the code below needs arrayLength to
            // be at least 1, because the last slot is filled after the loop without a check.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 10);
            // New items go after the conditions already present, so repeated occurrences
            // accumulate. Example: two existing items and arrayLength 3 give five slots; slots 2
            // and 3 are read in the loop, slot 4 after it.
            int index = conditions == null ? 0 : conditions.length;
            Condition[] newArray = new Condition[index + arrayLength];
            if (conditions != null) {
              System.arraycopy(conditions, 0, newArray, 0, index);
            }

            conditions = newArray;
            for (; index < conditions.length - 1; index++) {
              conditions[index] = new Condition();
              input.a(conditions[index]);
              // Reads the tag between items and drops it unchecked, trusting arrayLength; none is
              // read after the last item, leaving that to the outer loop.
              input.w();
            }

            conditions[index] = new Condition();
            input.a(conditions[index]);
            break;
          }

          case 18: {
            // A later occurrence replaces the earlier annotation with a new object instead of
            // merging into it.
            annotation = new ResourceProto.Resource();
            input.a(annotation);
            break;
          }

          case 26: {
            // The last occurrence of tag 26 wins.
            name = input.v();
            break;
          }
        }
      }
    }
  }

  /**
   * Carries one string value under number 1 and an optional annotation under 2; it is the element
   * type of Entity.conditions.
   */
  final class Condition extends com.google.tagmanager.b.a.c_2 {

    /**
     * Default for Entity.conditions, restored by Entity.clear().
     */
    public static final Condition[] EMPTY = new Condition[0];
    public String value = "";
    public ResourceProto.Resource annotation = null;

    /**
     * Resets to the initializer defaults plus b and a, returning this so calls can be chained.
     */
    public final Condition clear() {
      value = "";
      annotation = null;
      this.b = null;
      this.a = -1;
      return this;
    }

    /**
     * No arrays here, so each field is compared with a null check followed by equals, then the
     * list b.
     */
    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof Condition)) {
        return false;
      } else {
        Condition other = (Condition) obj;
        boolean exit = true;
        if (value == null) {
          exit = exit && (other.value == null);
        } else {
          exit = exit && value.equals(other.value);
        }

        if (annotation == null) {
          exit = exit && (other.annotation == null);
        } else {
          exit = exit && annotation.equals(other.annotation);
        }

        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * Always exactly three steps. Example for a default Condition: 17*31+0=527, 527*31+0=16337,
     * 16337*31+0=506447, the same figure as a default Entity; equal hashes across types are
     * harmless because equals checks instanceof first.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      hash *= 31;
      hash += (value == null ? 0 : value.hashCode());

      hash *= 31;
      hash += (annotation == null ? 0 : annotation.hashCode());

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * value is emitted under 1 only when non-empty, so it must not be null here; annotation goes
     * under 2 only when set.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (!value.equals("")) {
        output.b(1, value);
      }

      if (annotation != null) {
        output.d(2, annotation);
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Mirrors the conditions in a(output) field for field, then adds j_2.a(b) and caches the total
     * in a.
     */
    @Override
    public int b() {
      int size = 0;

      if (!value.equals("")) {
        size += com.google.tagmanager.b.a.b_2.a(1, value);
      }

      if (annotation != null) {
        size += com.google.tagmanager.b.a.b_2.b(2, annotation);
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    /**
     * Same shape as Entity.parseFrom: a new instance filled by g_2.a.
     */
    public static Condition parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Condition message = new Condition();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    /**
     * Delegates to a(input) on a new Condition.
     */
    public static Condition parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Condition().a(input);
    }

    /**
     * Tag 10 (1*8+2) reads value and tag 18 (2*8+2) reads a new annotation; both replace earlier
     * values, so the last occurrence wins.
     */
    @Override
    public Condition a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            // A false result from j_2.a stops the read and returns what was gathered.
            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            value = input.v();
            break;
          }

          case 18: {
            annotation = new ResourceProto.Resource();
            input.a(annotation);
            break;
          }
        }
      }
    }
  }

  /**
   * Pairs one Program key under number 1 with repeated Entity values under number 2.
   */
  final class Map extends com.google.tagmanager.b.a.c_2 {
    
    public static final Map[] EMPTY = new Map[0];
    /**
     * Stays null until tag 10 is read; a null key is skipped when writing and equals only another
     * null key.
     */
    public Program key = null;
    public Entity[] value = Entity.EMPTY;

    /**
     * Drops the key and puts the shared empty array back into value.
     */
    public final Map clear() {
      key = null;
      value = Entity.EMPTY;
      this.b = null;
      this.a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof Map)) {
        return false;
      } else {
        Map other = (Map) obj;
        boolean exit = true;
        if (key == null) {
          exit = exit && (other.key == null);
        } else {
          exit = exit && key.equals(other.key);
        }

        // Order matters: the same Entities in a different order make two Maps unequal.
        exit = exit && Arrays.equals(value, other.value);

        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * The key step comes first, then one step per value. Example with a null key and one value
     * hashing to h: 17*31=527, then 527*31+h=16337+h, then (16337+h)*31 for a null b.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      hash *= 31;
      hash += (key == null ? 0 : key.hashCode());

      if (value != null) {
        for (int index = 0; index < value.length; index++) {
          hash *= 31;
          hash += (value[index] == null ? 0 : value[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * Emits the key under 1 when set, then every value under 2 in array order, then b through
     * j_2.a.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (key != null) {
        output.d(1, key);
      }

      if (value != null) {
        for (int index = 0; index < value.length; index++) {
          output.d(2, value[index]);
        }
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Tallies under the same conditions as a(output) and stores the total in a.
     */
    @Override
    public int b() {
      int size = 0;

      if (key != null) {
        size += com.google.tagmanager.b.a.b_2.b(1, key);
      }

      if (value != null) {
        for (int index = 0; index < value.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(2, value[index]);
        }
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    /**
     * A new Map is filled by g_2.a from the byte array.
     */
    public static Map parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Map message = new Map();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    public static Map parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Map().a(input);
    }

    /**
     * Tag 10 replaces key with a new Program; tag 18 appends Entity items to value.
     */
    @Override
    public Map a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            key = new Program();
            input.a(key);
            break;
          }

          case 18: {
            // Example: value is the shared empty array and arrayLength is 1, so the loop condition
            // 0 < 0 fails and slot 0 is read directly, with no extra input.w().
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 18);
            int index = value == null ? 0 : value.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (value != null) {
              System.arraycopy(value, 0, newArray, 0, index);
            }

            value = newArray;
            for (; index < value.length - 1; index++) {
              value[index] = new Entity();
              input.a(value[index]);
              input.w();
            }

            // Filled outside the loop so that no tag is read after the last item.
            value[index] = new Entity();
            input.a(value[index]);
            break;
          }
        }
      }
    }
  }

  /**
   * Carries repeated Tag items under 1 and repeated Entity items under 2; it is the type of
   * Map.key and Rule.positive.
   */
  final class Program extends com.google.tagmanager.b.a.c_2 {

    public static final Program[] EMPTY = new Program[0];
    public Tag[] tags = Tag.EMPTY;
    public Entity[] entities = Entity.EMPTY;

    /**
     * Both arrays go back to their shared empty defaults.
     */
    public final Program clear() {
      tags = Tag.EMPTY;
      entities = Entity.EMPTY;
      this.b = null;
      this.a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof Program)) {
        return false;
      } else {
        Program other = (Program) obj;
        boolean exit = true;
        // The arrays are compared separately, so moving an item between tags and entities is never
        // ignored.
        exit = exit && Arrays.equals(tags, other.tags);
        exit = exit && Arrays.equals(entities, other.entities);

        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * Empty arrays add no steps, so a default Program stays at 17 until the b step gives
     * 17*31+0=527.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      if (tags != null) {
        for (int index = 0; index < tags.length; index++) {
          hash *= 31;
          hash += (tags[index] == null ? 0 : tags[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      if (entities != null) {
        for (int index = 0; index < entities.length; index++) {
          hash *= 31;
          hash += (entities[index] == null ? 0 : entities[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * All tags are emitted before any entity, each in array order.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (tags != null) {
        for (int index = 0; index < tags.length; index++) {
          output.d(1, tags[index]);
        }
      }

      if (entities != null) {
        for (int index = 0; index < entities.length; index++) {
          output.d(2, entities[index]);
        }
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Adds one figure per Tag and per Entity, in the same order as a(output), then the b figure.
     */
    @Override
    public int b() {
      int size = 0;

      if (tags != null) {
        for (int index = 0; index < tags.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(1, tags[index]);
        }
      }

      if (entities != null) {
        for (int index = 0; index < entities.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(2, entities[index]);
        }
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    public static Program parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Program message = new Program();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    public static Program parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Program().a(input);
    }

    /**
     * Tag 10 appends Tag items and tag 18 appends Entity items, each through the same grow, copy
     * and fill steps.
     */
    @Override
    public Program a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            // Each new Tag is handed to input.a, and Tag.a in turn fills its own six Entity lists.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 10);
            int index = tags == null ? 0 : tags.length;
            Tag[] newArray = new Tag[index + arrayLength];
            if (tags != null) {
              System.arraycopy(tags, 0, newArray, 0, index);
            }

            tags = newArray;
            for (; index < tags.length - 1; index++) {
              tags[index] = new Tag();
              input.a(tags[index]);
              input.w();
            }

            tags[index] = new Tag();
            input.a(tags[index]);
            break;
          }

          case 18: {
            // Asks j_2.a for the count with the tag 18 of this case, matching field 2 in
            // a(output).
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 18);
            int index = entities == null ? 0 : entities.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (entities != null) {
              System.arraycopy(entities, 0, newArray, 0, index);
            }

            entities = newArray;
            for (; index < entities.length - 1; index++) {
              entities[index] = new Entity();
              input.a(entities[index]);
              input.w();
            }

            entities[index] = new Entity();
            input.a(entities[index]);
            break;
          }
        }
      }
    }
  }

  /**
   * Carries a Program under number 1 and an Entity under number 3; 2 is not a case, so tag 18
   * falls to the default branch and goes to j_2.a.
   */
  final class Rule extends com.google.tagmanager.b.a.c_2 {

    public static final Rule[] EMPTY = new Rule[0];
    /**
     * Built once when the class initializes, from d_2.a with a fixed number and a new RuleAdapter;
     * Rule is the only type here with such a static field.
     */
    public static final com.google.tagmanager.b.a.d_2<Rule> PARSER =
        com.google.tagmanager.b.a.d_2.a(47497405, new RuleAdapter());
    /**
     * Null until tag 10 is read; a null value is skipped on write and equals only null.
     */
    public Program positive = null;
    public Entity entity = null;

    /**
     * Sets both message fields back to null, along with b and a.
     */
    public final Rule clear() {
      positive = null;
      entity = null;
      this.b = null;
      this.a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof Rule)) {
        return false;
      } else {
        Rule other = (Rule) obj;
        // Each nested message is compared through its own equals, so the comparison descends the
        // whole Program and Entity trees.
        boolean exit = true;
        if (positive == null) {
          exit = exit && (other.positive == null);
        } else {
          exit = exit && positive.equals(other.positive);
        }

        if (entity == null) {
          exit = exit && (other.entity == null);
        } else {
          exit = exit && entity.equals(other.entity);
        }

        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * Example for a default Rule: three zero steps give 527, 16337 and 506447.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      hash *= 31;
      hash += (positive == null ? 0 : positive.hashCode());

      hash *= 31;
      hash += (entity == null ? 0 : entity.hashCode());

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * Writes number 1 and then number 3; nothing is written for 2.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (positive != null) {
        output.d(1, positive);
      }

      if (entity != null) {
        output.d(3, entity);
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Keeps the same field numbers and null checks as a(output).
     */
    @Override
    public int b() {
      int size = 0;

      if (positive != null) {
        size += com.google.tagmanager.b.a.b_2.b(1, positive);
      }

      if (entity != null) {
        size += com.google.tagmanager.b.a.b_2.b(3, entity);
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    public static Rule parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Rule message = new Rule();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    public static Rule parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Rule().a(input);
    }

    /**
     * Tag 10 (1*8+2) fills positive and tag 26 (3*8+2) fills entity, each with a new object, so
     * the last occurrence wins.
     */
    @Override
    public Rule a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            positive = new Program();
            input.a(positive);
            break;
          }

          case 26: {
            entity = new Entity();
            input.a(entity);
            break;
          }
        }
      }
    }
  }

  /**
   * Groups six repeated Entity lists under numbers 1 to 6 and an optional annotation under 7.
   */
  final class Tag extends com.google.tagmanager.b.a.c_2 {

    public static final Tag[] EMPTY = new Tag[0];
    /**
     * This field is an Entity array of Tag and is unrelated to the Map class above.
     */
    public Entity[] map = Entity.EMPTY;
    public Entity[] once = Entity.EMPTY;
    public Entity[] continuously = Entity.EMPTY;
    public Entity[] complete = Entity.EMPTY;
    public Entity[] close = Entity.EMPTY;
    public Entity[] teardown = Entity.EMPTY;
    public ResourceProto.Resource annotation = null;

    /**
     * All six arrays share the one Entity.EMPTY again after this.
     */
    public final Tag clear() {
      map = Entity.EMPTY;
      once = Entity.EMPTY;
      continuously = Entity.EMPTY;
      complete = Entity.EMPTY;
      close = Entity.EMPTY;
      teardown = Entity.EMPTY;
      annotation = null;
      this.b = null;
      this.a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof Tag)) {
        return false;
      } else {
        Tag other = (Tag) obj;
        boolean exit = true;
        // Each array is compared on its own, so moving an Entity from once to continuously makes
        // two Tags unequal.
        exit = exit && Arrays.equals(map, other.map);
        exit = exit && Arrays.equals(once, other.once);
        exit = exit && Arrays.equals(continuously, other.continuously);
        exit = exit && Arrays.equals(complete, other.complete);
        exit = exit && Arrays.equals(close, other.close);
        exit = exit && Arrays.equals(teardown, other.teardown);

        if (annotation == null) {
          exit = exit && (other.annotation == null);
        } else {
          exit = exit && annotation.equals(other.annotation);
        }

        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * Each of the six arrays adds one step per element, or one bare multiply when null, before
     * annotation and b. Example: a default Tag has six empty arrays, so the hash stays 17 until
     * the annotation step gives 527 and the b step gives 16337.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      if (map != null) {
        for (int index = 0; index < map.length; index++) {
          hash *= 31;
          hash += (map[index] == null ? 0 : map[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      if (once != null) {
        for (int index = 0; index < once.length; index++) {
          hash *= 31;
          hash += (once[index] == null ? 0 : once[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      if (continuously != null) {
        for (int index = 0; index < continuously.length; index++) {
          hash *= 31;
          hash += (continuously[index] == null ? 0 : continuously[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      if (complete != null) {
        for (int index = 0; index < complete.length; index++) {
          hash *= 31;
          hash += (complete[index] == null ? 0 : complete[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      if (close != null) {
        for (int index = 0; index < close.length; index++) {
          hash *= 31;
          hash += (close[index] == null ? 0 : close[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      if (teardown != null) {
        for (int index = 0; index < teardown.length; index++) {
          hash *= 31;
          hash += (teardown[index] == null ? 0 : teardown[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      hash *= 31;
      hash += (annotation == null ? 0 : annotation.hashCode());

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * Writes the six arrays in field order 1 to 6, then the annotation as 7 when set, then b
     * through j_2.a.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (map != null) {
        for (int index = 0; index < map.length; index++) {
          output.d(1, map[index]);
        }
      }

      if (once != null) {
        for (int index = 0; index < once.length; index++) {
          output.d(2, once[index]);
        }
      }

      if (continuously != null) {
        for (int index = 0; index < continuously.length; index++) {
          output.d(3, continuously[index]);
        }
      }

      if (complete != null) {
        for (int index = 0; index < complete.length; index++) {
          output.d(4, complete[index]);
        }
      }

      if (close != null) {
        for (int index = 0; index < close.length; index++) {
          output.d(5, close[index]);
        }
      }

      if (teardown != null) {
        for (int index = 0; index < teardown.length; index++) {
          output.d(6, teardown[index]);
        }
      }

      if (annotation != null) {
        output.d(7, annotation);
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Adds figures in the same order and under the same null checks as a(output), then caches the
     * total in a.
     */
    @Override
    public int b() {
      int size = 0;

      if (map != null) {
        for (int index = 0; index < map.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(1, map[index]);
        }
      }

      if (once != null) {
        for (int index = 0; index < once.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(2, once[index]);
        }
      }

      if (continuously != null) {
        for (int index = 0; index < continuously.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(3, continuously[index]);
        }
      }

      if (complete != null) {
        for (int index = 0; index < complete.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(4, complete[index]);
        }
      }

      if (close != null) {
        for (int index = 0; index < close.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(5, close[index]);
        }
      }

      if (teardown != null) {
        for (int index = 0; index < teardown.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(6, teardown[index]);
        }
      }

      if (annotation != null) {
        size += com.google.tagmanager.b.a.b_2.b(7, annotation);
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    public static Tag parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Tag message = new Tag();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    public static Tag parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Tag().a(input);
    }

    /**
     * The six list cases use tags 10, 18, 26, 34, 42 and 50, that is n*8+2 for field n from 1 to
     * 6, and 58 = 7*8+2 is the annotation.
     */
    @Override
    public Tag a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            // Each list case passes its own tag to j_2.a, so copying a case means changing both
            // the case label and this argument.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 10);
            int index = map == null ? 0 : map.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (map != null) {
              System.arraycopy(map, 0, newArray, 0, index);
            }

            map = newArray;
            for (; index < map.length - 1; index++) {
              map[index] = new Entity();
              input.a(map[index]);
              input.w();
            }

            map[index] = new Entity();
            input.a(map[index]);
            break;
          }

          case 18: {
            // Appends to once after any earlier items, just as the map case does for field 1.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 18);
            int index = once == null ? 0 : once.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (once != null) {
              System.arraycopy(once, 0, newArray, 0, index);
            }

            once = newArray;
            for (; index < once.length - 1; index++) {
              once[index] = new Entity();
              input.a(once[index]);
              input.w();
            }

            once[index] = new Entity();
            input.a(once[index]);
            break;
          }

          case 26: {
            // Tag 26 = 3*8+2 selects field 3, continuously.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 26);
            int index = continuously == null ? 0 : continuously.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (continuously != null) {
              System.arraycopy(continuously, 0, newArray, 0, index);
            }

            continuously = newArray;
            for (; index < continuously.length - 1; index++) {
              continuously[index] = new Entity();
              input.a(continuously[index]);
              input.w();
            }

            continuously[index] = new Entity();
            input.a(continuously[index]);
            break;
          }

          case 34: {
            // Tag 34 = 4*8+2 selects field 4, complete.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 34);
            int index = complete == null ? 0 : complete.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (complete != null) {
              System.arraycopy(complete, 0, newArray, 0, index);
            }

            complete = newArray;
            for (; index < complete.length - 1; index++) {
              complete[index] = new Entity();
              input.a(complete[index]);
              input.w();
            }

            complete[index] = new Entity();
            input.a(complete[index]);
            break;
          }

          case 42: {
            // Tag 42 = 5*8+2 selects field 5, close.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 42);
            int index = close == null ? 0 : close.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (close != null) {
              System.arraycopy(close, 0, newArray, 0, index);
            }

            close = newArray;
            for (; index < close.length - 1; index++) {
              close[index] = new Entity();
              input.a(close[index]);
              input.w();
            }

            close[index] = new Entity();
            input.a(close[index]);
            break;
          }

          case 50: {
            // Tag 50 = 6*8+2 selects field 6, teardown.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 50);
            int index = teardown == null ? 0 : teardown.length;
            Entity[] newArray = new Entity[index + arrayLength];
            if (teardown != null) {
              System.arraycopy(teardown, 0, newArray, 0, index);
            }

            teardown = newArray;
            for (; index < teardown.length - 1; index++) {
              teardown[index] = new Entity();
              input.a(teardown[index]);
              input.w();
            }

            teardown[index] = new Entity();
            input.a(teardown[index]);
            break;
          }

          case 58: {
            // A later tag 58 replaces the annotation instead of merging into it.
            annotation = new ResourceProto.Resource();
            input.a(annotation);
            break;
          }
        }
      }
    }
  }

  /**
   * Carries a kind, three strings and optional Rule and Map parts; it is a different type from the
   * ResourceProto.Resource used by the annotation fields.
   */
  final class Resource extends com.google.tagmanager.b.a.c_2 {

    /**
     * The only values the reader keeps; any other number read for kind becomes ONE.
     */
    public interface Kind {
      int ONE = 1;
      int TWO = 2;
    }

    public static final Resource[] EMPTY = new Resource[0];
    /**
     * ONE is the default and is never written out by a(output).
     */
    public int kind = Kind.ONE;
    public String name = "";
    public String tag = "";
    public String description = "";
    public Rule rule = null;
    /**
     * Holds the Map message type, not a java.util map.
     */
    public Map map = null;

    public final Resource clear() {
      kind = Kind.ONE;
      name = "";
      tag = "";
      description = "";
      rule = null;
      map = null;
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
      } else {
        Resource other = (Resource) obj;
        boolean exit = true;
        // kind is a plain int, so it is compared with == rather than equals.
        exit = exit && (kind == other.kind);
        if (name == null) {
          exit = exit && (other.name == null);
        } else {
          exit = exit && name.equals(other.name);
        }

        if (tag == null) {
          exit = exit && (other.tag == null);
        } else {
          exit = exit && tag.equals(other.tag);
        }

        if (description == null) {
          exit = exit && (other.description == null);
        } else {
          exit = exit && description.equals(other.description);
        }

        if (rule == null) {
          exit = exit && (other.rule == null);
        } else {
          exit = exit && rule.equals(other.rule);
        }

        if (map == null) {
          exit = exit && (other.map == null);
        } else {
          exit = exit && map.equals(other.map);
        }

        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * kind is added as its raw int. Example for a default Resource: 17*31+1=528, then
     * 528*31+0=16368 for the empty name; the later multiplies exceed the int range and wrap
     * around, as Java int arithmetic does silently.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      hash *= 31;
      hash += kind;

      hash *= 31;
      hash += (name == null ? 0 : name.hashCode());

      hash *= 31;
      hash += (tag == null ? 0 : tag.hashCode());

      hash *= 31;
      hash += (description == null ? 0 : description.hashCode());

      hash *= 31;
      hash += (rule == null ? 0 : rule.hashCode());

      hash *= 31;
      hash += (map == null ? 0 : map.hashCode());

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      // Leaving out kind 1 keeps a default Resource's output free of that field.
      if (kind != 1) {
        output.i(1, kind);
      }

      if (!name.equals("")) {
        output.b(2, name);
      }

      if (!tag.equals("")) {
        output.b(3, tag);
      }

      if (!description.equals("")) {
        output.b(4, description);
      }

      // Numbers 6 and 7 follow 4 directly, so no field is written under 5.
      if (rule != null) {
        output.d(6, rule);
      }

      if (map != null) {
        output.d(7, map);
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * b_2.c is paired with output.i for kind, b_2.a with output.b for the strings and b_2.b with
     * output.d for rule and map.
     */
    @Override
    public int b() {
      int size = 0;

      if (kind != 1) {
        size += com.google.tagmanager.b.a.b_2.c(1, kind);
      }

      if (!name.equals("")) {
        size += com.google.tagmanager.b.a.b_2.a(2, name);
      }

      if (!tag.equals("")) {
        size += com.google.tagmanager.b.a.b_2.a(3, tag);
      }

      if (!description.equals("")) {
        size += com.google.tagmanager.b.a.b_2.a(4, description);
      }

      if (rule != null) {
        size += com.google.tagmanager.b.a.b_2.b(6, rule);
      }

      if (map != null) {
        size += com.google.tagmanager.b.a.b_2.b(7, map);
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    public static Resource parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      Resource message = new Resource();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    public static Resource parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new Resource().a(input);
    }

    /**
     * The local variable tag shadows the field of the same name, which is why case 26 assigns
     * through this.tag.
     */
    @Override
    public Resource a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          // Tag 8 is 1*8+0, unlike the +2 used by the string and message cases. Example: a read
          // value of 2 sets TWO; 5 becomes ONE, which a(output) then omits, so the 5 is not
          // written back.
          case 8: {
            int value = input.k();
            switch (value) {
              case Kind.ONE:
              case Kind.TWO:
                kind = value;
                break;
              default:
                // Unknown kinds fall back to the default.
                kind = Kind.ONE;
                break;
            }
            break;
          }

          case 18: {
            name = input.v();
            break;
          }

          case 26: {
            // Without this. the assignment would change only the local tag in the loop.
            this.tag = input.v();
            break;
          }

          case 34: {
            description = input.v();
            break;
          }

          // Tag 50 = 6*8+2 matches number 6 in a(output); a new Rule replaces any earlier one.
          case 50: {
            rule = new Rule();
            input.a(rule);
            break;
          }

          // Tag 58 = 7*8+2 matches number 7; the Map read here can in turn hold a Program key and
          // Entity values.
          case 58: {
            map = new Map();
            input.a(map);
            break;
          }
        }
      }
    }
  }

  /**
   * Wraps a repeated list of the Resource type declared above under number 1; no other type here
   * holds a ResourceList, so it sits at the top of the tree.
   */
  final class ResourceList extends com.google.tagmanager.b.a.c_2 {

    public static final ResourceList[] EMPTY = new ResourceList[0];
    public Resource[] resources = Resource.EMPTY;

    /**
     * Puts the shared empty array back into resources, along with b and a.
     */
    public final ResourceList clear() {
      resources = Resource.EMPTY;
      this.b = null;
      this.a = -1;
      return this;
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }

      if (!(obj instanceof ResourceList)) {
        return false;
      } else {
        ResourceList other = (ResourceList) obj;
        boolean exit = true;
        // Resources are compared in order through Resource.equals, which descends into their Rule
        // and Map parts.
        exit = exit && Arrays.equals(resources, other.resources);
        if (this.b == null) {
          exit = exit && (other.b == null);
        } else {
          exit = exit && this.b.equals(other.b);
        }
        return exit;
      }
    }

    /**
     * An empty list adds no steps, so a default ResourceList hashes to 17*31+0=527 after the b
     * step.
     */
    @Override
    public int hashCode() {
      int hash = 17;
      if (resources != null) {
        for (int index = 0; index < resources.length; index++) {
          hash *= 31;
          hash += (resources[index] == null ? 0 : resources[index].hashCode());
        }
      } else {
        hash *= 31;
      }

      hash *= 31;
      hash += this.b == null ? 0 : this.b.hashCode();

      return hash;
    }

    /**
     * Each Resource is emitted under 1 in array order, then b through j_2.a.
     */
    @Override
    public void a(com.google.tagmanager.b.a.b_2 output) throws IOException {
      if (resources != null) {
        for (int index = 0; index < resources.length; index++) {
          output.d(1, resources[index]);
        }
      }

      com.google.tagmanager.b.a.j_2.a(this.b, output);
    }

    /**
     * Adds one figure per Resource plus the b figure and caches the total in a.
     */
    @Override
    public int b() {
      int size = 0;

      if (resources != null) {
        for (int index = 0; index < resources.length; index++) {
          size += com.google.tagmanager.b.a.b_2.b(1, resources[index]);
        }
      }

      size += com.google.tagmanager.b.a.j_2.a(this.b);

      a = size;
      return size;
    }

    /**
     * A new ResourceList is filled by g_2.a from the byte array.
     */
    public static ResourceList parseFrom(byte[] data) throws com.google.tagmanager.b.a.f_2 {
      ResourceList message = new ResourceList();
      com.google.tagmanager.b.a.g_2.a(message, data);
      return message;
    }

    public static ResourceList parseFrom(com.google.tagmanager.b.a.a_2 input) throws IOException {
      return new ResourceList().a(input);
    }

    @Override
    public ResourceList a(com.google.tagmanager.b.a.a_2 input) throws IOException {
      while (true) {
        int tag = input.w();
        switch (tag) {
          case 0:
            // Done.
            return this;

          default: {
            if (this.b == null) {
              this.b = new ArrayList<>();
            }

            if (!com.google.tagmanager.b.a.j_2.a(this.b, input, tag)) {
              return this;
            }
            break;
          }

          case 10: {
            // Example: three existing resources and arrayLength 2 give five slots; slot 3 is read
            // in the loop followed by input.w(), and slot 4 is read after it.
            int arrayLength = com.google.tagmanager.b.a.j_2.a(input, 10);
            int index = resources == null ? 0 : resources.length;
            Resource[] newArray = new Resource[index + arrayLength];
            if (resources != null) {
              System.arraycopy(resources, 0, newArray, 0, index);
            }

            resources = newArray;
            for (; index < resources.length - 1; index++) {
              resources[index] = new Resource();
              input.a(resources[index]);
              input.w();
            }

            resources[index] = new Resource();
            input.a(resources[index]);
            break;
          }
        }
      }
    }
  }
}
