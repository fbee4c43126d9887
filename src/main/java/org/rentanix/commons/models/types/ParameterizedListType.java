package org.rentanix.commons.models.types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for libraries such as Gson that read generic types.
 */
public class ParameterizedListType implements ParameterizedType {

	private final Class<?> clazz;

	public ParameterizedListType(Class<?> clazz) {
		this.clazz = clazz;
	}

	@Override
	public Type[] getActualTypeArguments() {
		return new Type[] { clazz };
	}

	@Override
	public Type getRawType() {
		return List.class;
	}

	@Override
	public Type getOwnerType() {
		return null;
	}

}
