/*
 * A function reference that calls c on its receiver, cast to wf.e_2, with the continuation and
 * returns Unit unless that call suspends, in which case it returns the suspension marker.
 */
package app.net.body

import kotlin.coroutines.Continuation

class LoadDiyContinuation(arity:Int,receiver:Any?,path:Class<*>,name:String,signature:String,flags:Int):kotlin.jvm.internal.FunctionReferenceImpl(arity,receiver,path,name,signature,flags),
    Sf.e_2<Continuation<Unit>, Any?> {
    override fun invoke(continuation: Continuation<Unit>): Any? {
        val result = (receiver as wf.e_2).c(continuation)
        return if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) Unit else result
    }
}
