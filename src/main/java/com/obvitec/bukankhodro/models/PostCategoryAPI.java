/*
 * Mutable category record of id, name and post count; the fields are public, so direct writes
 * bypass the setters, which do no checking anyway.
 */
package com.obvitec.bukankhodro.models;

public class PostCategoryAPI {

    public int Id;
    public String Name;
    public int PostsCount;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public int getPostsCount() {
        return PostsCount;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPostsCount(int postsCount) {
        PostsCount = postsCount;
    }
}
