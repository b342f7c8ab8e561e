// Stand-in for the Moloco renderer's file-write callback (see the xenoss handlers' FileTarget).
package storage

interface WriteCallback
