/*
 * Receives the stages of one HTTP call from HttpModule and records its own generic argument for
 * converting the result.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {
    public Type type;

    public ResultCallback() {
        // For new ResultCallback<User>(){} the type becomes User; a subclass with no type argument
        // leaves type null.
        ParameterizedType parameterizedType = AppUtils.getParameterizedType(this.getClass());
        if (parameterizedType != null) {
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            if (actualTypeArguments != null && actualTypeArguments.length > 0) {
                this.type = actualTypeArguments[0];
            }
        }
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure(HttpResult result) {
    }

    public void onSuccess(T object, HttpResult result) {
    }
}
