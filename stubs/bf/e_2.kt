// Stand-in for the Moloco SDK's plain HTTP transport type (obfuscated bf.e_2), as handed out by
// PersistentServices.getTransport.
package bf

interface e_2
