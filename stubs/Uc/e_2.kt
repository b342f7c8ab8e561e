// Stand-in for an SDK's access-ordered cache (a LinkedHashMap), MultiRoleHandler's type 4 target.
package Uc

class e_2(capacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(capacity, loadFactor, accessOrder)
