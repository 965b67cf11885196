package typeutil;

import java.lang.reflect.Type;

public class ParameterizedTypeImpl extends com.alibaba.fastjson.util.ParameterizedTypeImpl {

    public ParameterizedTypeImpl(Type[] actualTypeArguments, Type ownerType, Type rawType) {
        super(actualTypeArguments, ownerType, rawType);
    }
}
