/*
 * JPA entity for a protocol in the spu schema, audited by Envers, holding only a
 * database-generated id with a getter.
 */
package br.com.bralavia.modelo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

@Entity
@Table(schema = "spu", name = "protocolo")
@Audited
public class Protocolo implements Serializable {

    @Id
    @Column(name = "prt_id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    public Integer getId() {
        return id;
    }
}
