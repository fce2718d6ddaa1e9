/*
 * Lets a model turn itself into a JSON object and be Java-serialized.
 */
package json;

import java.io.Serializable;

import org.json.JSONObject;

public interface JsonSerializable extends Serializable {
    /**
     * 转化为JSON。
     */
    public JSONObject toJson();

}
