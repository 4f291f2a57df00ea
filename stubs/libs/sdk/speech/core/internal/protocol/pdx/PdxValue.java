/*
 * Stand-in for the speech SDK's protocol values (sdk.speech.core.internal.protocol.pdx; the engine is not in the
 * tree): the structs, sequences, byte strings, binaries and doubles that requests and results are written in. A
 * struct keeps a string it is given as its byte string.
 */
package sdk.speech.core.internal.protocol.pdx;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PdxValue {
    public static class PdxStruct extends PdxValue {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public void put(String key, Object value) {
            fields.put(key, value instanceof String ? new PdxBytes((String) value) : value);
        }

        public Object get(String key) {
            return fields.get(key);
        }

        public PdxBytes getBytes(String key) {
            return (PdxBytes) fields.get(key);
        }

        public PdxStruct getStruct(String key) {
            return (PdxStruct) fields.get(key);
        }

        public PdxSequence getSequence(String key) {
            return (PdxSequence) fields.get(key);
        }

        public void toJson(JSONObject json, boolean typed) throws JSONException {
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() instanceof PdxStruct) {
                    JSONObject struct = new JSONObject();
                    ((PdxStruct) field.getValue()).toJson(struct, typed);
                    json.put(field.getKey(), struct);
                } else {
                    json.put(field.getKey(), String.valueOf(field.getValue()));
                }
            }
        }
    }

    public static class PdxSequence extends PdxValue {
        private final List<PdxValue> items = new ArrayList<>();

        public void add(PdxValue value) {
            items.add(value);
        }

        public int size() {
            return items.size();
        }

        public PdxSequence getSequence(int index) {
            return (PdxSequence) items.get(index);
        }

        public PdxStruct getStruct(int index) {
            return (PdxStruct) items.get(index);
        }

        public PdxBytes getBytes(int index) {
            return (PdxBytes) items.get(index);
        }

        public PdxDouble getDouble(int index) {
            return (PdxDouble) items.get(index);
        }
    }

    public static class PdxBytes extends PdxValue {
        public final String value;

        public PdxBytes(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public static class PdxBinary extends PdxValue {
        public byte[] bytes;
    }

    public static class PdxDouble extends PdxValue {
        public final double value;

        public PdxDouble(double value) {
            this.value = value;
        }
    }
}
