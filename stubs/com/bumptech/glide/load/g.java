// Stand-in for Glide's Key (shrunk name load.g): identifies a cached resource.
package com.bumptech.glide.load;

public interface g {}
