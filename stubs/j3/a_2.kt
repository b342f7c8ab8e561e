// Stand-in for a shrunk Room open-helper type (j3.a_2) that DispatchFunction kind 3 stores.
package j3

interface a_2
