// Stand-in for a media player's metadata decoder factory (see t2.b_2).
package metadata

interface MetadataFactory
