// Stand-in for the shrunk Ktor request builder (hf.g_2) that DispatchFunction's last kind hands on.
package hf

class g_2
