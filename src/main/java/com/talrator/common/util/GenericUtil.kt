/*
 * Walks up from the object's class to the first class whose generic superclass is parameterized
 * with a usable argument at index. It returns that argument as a Class, or the raw class of a
 * parameterized argument.
 */
package com.talrator.common.util

import java.lang.reflect.ParameterizedType

/**
 * 取对象所在类（或最近的带泛型参数的父类）的第 index 个泛型参数的 Class
 */
object GenericUtil {
    fun getGenericClass(obj: Any, index: Int): Class<*> {
        var clazz: Class<*>? = obj.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                // An argument that is a type variable falls through, and the search moves on to
                // the next superclass.
                when (val arg = type.actualTypeArguments[index]) {
                    is Class<*> -> return arg
                    is ParameterizedType -> return arg.rawType as Class<*>
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("${obj.javaClass.name} has no type argument $index")
    }
}
